/*
 * Static helpers the room tests share: finding the latest popup and clicking inside it, reading
 * text, checking the next started screen, laying out request rows, and sending or collecting group
 * custom messages as UTF-8 JSON. Helpers that act call AppRun.settle, so callers assert on settled
 * state.
 */
package com.torteren.secondmoveliveproject.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean.MessageDataBean;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.AppRun;

/**
 * What the room tests do on a room screen: its popups, the screens it starts, its request rows,
 * and the room messages others send and receive.
 */
public final class VoiceRoomScreen {
    public static PopupWindow popup() {
        // Only the most recently shown popup in the app is returned, so once a new popup opens,
        // earlier ones are no longer reached here.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Clicks a view inside the latest popup and settles, so its results are ready to assert.
     */
    public static void click(int id) {
        popup().getContentView().findViewById(id).performClick();
        AppRun.settle();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static Intent next(Activity activity, Class<?> screen) {
        // Takes the next started intent from the activity's queue and fails unless it targets the
        // given screen class.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the request popup and answers its row, laid out. */
    public static View applyRow(Activity activity, int position) {
        // The click opens the request popup; the list is measured and laid out at a fixed 1080 by
        // 1000 so the RecyclerView creates its row views, and the position is a child index among
        // those laid-out rows.
        activity.findViewById(R.id.tv_apply).performClick();
        RecyclerView list = popup().getContentView().findViewById(R.id.recy_apply);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        return list.getChildAt(position);
    }

    /** A room message from someone else in the group, as their screen sends it. */
    public static void sendToRoom(String group, MessageDataBean bean) {
        // The message goes out as UTF-8 JSON at normal priority; the send result is ignored and
        // the settle delivers it.
        V2TIMManager.getInstance().sendGroupCustomMessage(new Gson().toJson(bean).getBytes(StandardCharsets.UTF_8),
                group, V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        AppRun.settle();
    }

    /** The room messages sent to the group from now on. */
    public static List<MessageDataBean> listenToRoom(String group) {
        // Filled as messages for this group arrive after the call; the listener is not removed
        // here, so it keeps collecting.
        List<MessageDataBean> sent = new ArrayList<>();
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] data) {
                if (groupID.equals(group)) {
                    sent.add(new Gson().fromJson(new String(data, StandardCharsets.UTF_8), MessageDataBean.class));
                }
            }
        });
        return sent;
    }
}
