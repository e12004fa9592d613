package com.torteren.secondmoveliveproject.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

import org.robolectric.RuntimeEnvironment;

import server.AppRun;

/** What the voice room tests do on a room screen: its popups, the screens it starts, its request rows. */
final class VoiceRoomScreen {
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void click(int id) {
        popup().getContentView().findViewById(id).performClick();
        AppRun.settle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the request popup and answers its row, laid out. */
    static View applyRow(Activity activity, int position) {
        activity.findViewById(R.id.tv_apply).performClick();
        RecyclerView list = popup().getContentView().findViewById(R.id.recy_apply);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        return list.getChildAt(position);
    }
}
