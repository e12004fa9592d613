/*
 * Toggles the chat-mute state of the user shown in the user popup by sending a type-15 room
 * message. The message body is the target user's id, and the sender fields come from the current
 * user's profile. Once the send succeeds, the activity's mute state is updated and the popup
 * closes.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class VoiceMuteClickListener implements View.OnClickListener {
    private final VoiceRoomMasterActivity activity;

    VoiceMuteClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        RoomMessageDataBean.MessageDataBean msg = new RoomMessageDataBean.MessageDataBean();
        msg.setMessage(activity.userDetail.getData().getId()+"");
        msg.setPic(activity.userDataBean.pic + "");
        msg.setUserid(activity.userDataBean.userId + "");
        msg.setMessageType(15);
        msg.setName(activity.userDataBean.nick + "");
        msg.setTXuserId(activity.txUserId + "");
        // The maiId field carries the requested new state: a current isjinyan of 1 sends "2", a
        // current 2 sends "1", and any other value leaves maiId unset.
        if (activity.userDetail.getData().getIsjinyan() == 1) {
            msg.setMaiId("2");
        } else if (activity.userDetail.getData().getIsjinyan() == 2) {
            msg.setMaiId("1");
        }

        // Serialized with Gson into the JSON text that sendMessage sends to the room.
        String jsonString = new Gson().toJson(msg);
        activity.voiceRoomController.sendMessage(jsonString, new VoiceRoomController.Callback() {
            @Override
            public void onResult(int code, String desc) {
                // On success the same flip is applied locally through setMuteState, reading
                // isjinyan again when the callback runs, and then the popup closes; on failure the
                // popup stays open, and the error is logged and shown as a toast.
                if (code == 0) {
                    if (activity.userDetail.getData().getIsjinyan() == 1) {
                        activity.setMuteState(2);
                    } else if (activity.userDetail.getData().getIsjinyan() == 2) {
                        activity.setMuteState(1);
                    }
                    activity.userPopup.dismiss();
                } else {
                    Log.e("==发送消息失败==", code + "====" + desc);
                    ToastUtils.showToast("禁言失败!");
                }
            }
        });
    }
}
