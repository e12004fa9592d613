package com.torteren.secondmoveliveproject.TXLive.voiceliveroom;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.trtc.TRTCCloud;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.room.codec.SeatAttributeCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.seat.SeatBean;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A voice room over the IM: the room is an IM group, each seat one of its group attributes
 * (SeatAttributeCodec), room messages are group custom messages. Every seat change is read back
 * into the screen's seat list before its callback runs; the attributes the IM hands on after any
 * change, whoever made it, are shown too. The anchor's exit dismisses the room.
 */
public class VoiceRoomController {

    /** code 0 is success, any other code a failure. */
    public interface Callback {
        void onResult(int code, String desc);
    }

    /** The screen: told when the seats were read again and when a room message arrives. */
    public interface Listener {
        void onSeatsChanged();

        void onRoomMessage(String json);
    }

    private static final Callback NONE = (code, desc) -> {
    };
    private final Context context;
    private final List<SeatBean> seats;
    private final Listener listener;
    private String groupId;
    private boolean created;
    private final V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
            if (groupID.equals(groupId)) showSeats(groupAttributeMap);
        }
    };
    private final V2TIMSimpleMsgListener messageListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            if (groupID.equals(groupId)) {
                listener.onRoomMessage(new String(customData, StandardCharsets.UTF_8));
            }
        }
    };

    public VoiceRoomController(Context context, List<SeatBean> seats, Listener listener) {
        this.context = context;
        this.seats = seats;
        this.listener = listener;
    }

    /** The anchor opens the room: its group, with every seat free. */
    public void createRoom(String groupId, Callback callback) {
        V2TIMManager.getInstance().createGroup("AVChatRoom", groupId, groupId, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
                created = true;
                HashMap<String, String> attributes = new HashMap<>();
                SeatAttributes free = new SeatAttributes();
                free.user = "";
                for (int i = 0; i < seats.size(); i++) {
                    attributes.putAll(SeatAttributeCodec.encode(i, free));
                }
                V2TIMManager.getGroupManager().initGroupAttributes(groupId, attributes, then(() -> entered(groupId, callback), callback));
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(code, desc);
            }
        });
    }

    /** Joins a room the anchor has opened; fails when there is none. */
    public void enterRoom(String groupId, Callback callback) {
        V2TIMManager.getInstance().joinGroup(groupId, "", then(() -> entered(groupId, callback), callback));
    }

    private void entered(String groupId, Callback callback) {
        this.groupId = groupId;
        V2TIMManager.getInstance().addSimpleMsgListener(messageListener);
        V2TIMManager.getInstance().addGroupListener(groupListener);
        refreshSeats(callback);
    }

    /** Leaves the room, or closes it when this side created it; later calls fail until the room is entered again. */
    public void exitRoom() {
        V2TIMManager.getInstance().removeSimpleMsgListener(messageListener);
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        if (created) {
            V2TIMManager.getInstance().dismissGroup(groupId, then(() -> { }, NONE));
        } else {
            V2TIMManager.getInstance().quitGroup(groupId, then(() -> { }, NONE));
        }
        created = false;
        groupId = null;
    }

    public void inviteToSeat(int seatIndex, String userId, Callback callback) {
        writeSeat(seatIndex, 1, seats.get(seatIndex).isMute, userId, callback);
    }

    /** Frees the seat and lifts its mute. */
    public void releaseSeat(int seatIndex, Callback callback) {
        writeSeat(seatIndex, 0, false, "", callback);
    }

    /** Takes the user off the seat; its mute stays. */
    public void clearSeat(int seatIndex) {
        writeSeat(seatIndex, 0, seats.get(seatIndex).isMute, "", NONE);
    }

    /** The audience screen's name for clearSeat. */
    public void kickSeat(int seatIndex) {
        clearSeat(seatIndex);
    }

    public void setSeatMute(int seatIndex, boolean mute) {
        SeatBean seat = seats.get(seatIndex);
        writeSeat(seatIndex, seat.isUsed ? 1 : 0, mute, seat.userId, NONE);
    }

    private void writeSeat(int seatIndex, int status, boolean mute, String user, Callback callback) {
        SeatAttributes attributes = new SeatAttributes();
        attributes.status = status;
        attributes.mute = mute;
        attributes.user = user;
        V2TIMManager.getGroupManager().setGroupAttributes(groupId, SeatAttributeCodec.encode(seatIndex, attributes),
                then(() -> refreshSeats(callback), callback));
    }

    public void refreshSeats(Callback callback) {
        readSeats(null, callback);
    }

    public void refreshSeat(int seatIndex, Callback callback) {
        readSeats(Collections.singletonList(SeatAttributeCodec.key(seatIndex)), callback);
    }

    private void readSeats(List<String> keys, Callback callback) {
        V2TIMManager.getGroupManager().getGroupAttributes(groupId, keys, new V2TIMValueCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> values) {
                showSeats(values);
                callback.onResult(0, "");
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(code, desc);
            }
        });
    }

    /** The seats these attributes name take their values; the screen is told. */
    private void showSeats(Map<String, String> values) {
        for (int i = 0; i < seats.size(); i++) {
            String value = values.get(SeatAttributeCodec.key(i));
            if (value == null) continue;
            SeatAttributes attributes = SeatAttributeCodec.decode(value);
            seats.get(i).isUsed = attributes.status == 1;
            seats.get(i).isMute = attributes.mute;
            seats.get(i).userId = attributes.user;
        }
        listener.onSeatsChanged();
    }

    /** Sends a room message (JSON of RoomMessageDataBean.MessageDataBean) to everyone in the room. */
    public void sendMessage(String json, Callback callback) {
        V2TIMManager.getInstance().sendGroupCustomMessage(json.getBytes(StandardCharsets.UTF_8), groupId,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        callback.onResult(0, message.getMsgID());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onResult(code, desc);
                    }
                });
    }

    public void setAudioQuality(int audioQuality) {
        TRTCCloud.sharedInstance(context).setAudioQuality(audioQuality);
    }

    private static V2TIMCallback then(Runnable next, Callback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                next.run();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(code, desc);
            }
        };
    }
}
