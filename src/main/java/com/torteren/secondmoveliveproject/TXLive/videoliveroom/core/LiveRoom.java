package com.torteren.secondmoveliveproject.TXLive.videoliveroom.core;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.trtc.TRTCCloud;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * A video live room: the anchor's stream (TRTCCloud) and an IM group for the room's messages.
 * Messages this room sent itself are not handed back to the listener.
 */
public class LiveRoom {

    /** code 0 is success, any other code a failure. */
    public interface ActionCallback {
        void onCallback(int code, String desc);
    }

    public interface RoomMessageListener {
        void onRoomMessage(String json);
    }

    private final Context context;
    private final RoomMessageListener listener;
    private final Set<String> sentIds = new HashSet<>();
    private String groupId;
    private final V2TIMSimpleMsgListener messageListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            if (groupID.equals(groupId) && !sentIds.remove(msgID)) {
                listener.onRoomMessage(new String(customData, StandardCharsets.UTF_8));
            }
        }
    };

    public LiveRoom(Context context, RoomMessageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The anchor opens the room: its IM group, then the stream. */
    public void createRoom(String roomId, ActionCallback callback) {
        V2TIMManager.getInstance().createGroup("AVChatRoom", roomId, roomId, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
                groupId = roomId;
                V2TIMManager.getInstance().addSimpleMsgListener(messageListener);
                TRTCCloud.sharedInstance(context).startPublishing(roomId);
                callback.onCallback(0, id);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onCallback(code, desc);
            }
        });
    }

    /** Sends a room message (JSON of RoomMessageDataBean.MessageDataBean) to everyone in the room. */
    public void sendRoomMessage(String json, ActionCallback callback) {
        sentIds.add(V2TIMManager.getInstance().sendGroupCustomMessage(json.getBytes(StandardCharsets.UTF_8), groupId,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        callback.onCallback(0, message.getMsgID());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onCallback(code, desc);
                    }
                }));
    }

    /** Stops the stream and dismisses the room's group; later sends fail. */
    public void exitRoom() {
        TRTCCloud.sharedInstance(context).stopPublishing();
        V2TIMManager.getInstance().removeSimpleMsgListener(messageListener);
        V2TIMManager.getInstance().dismissGroup(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        groupId = null;
    }
}
