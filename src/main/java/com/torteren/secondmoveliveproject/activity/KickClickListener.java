/*
 * Clears the seat of the user shown in the user popup and announces the removal to the room. It
 * first refuses when that user's kickOut value is 0. Otherwise it clears the seat through the
 * controller and sends a JSON message of type 7. The message's sender fields come from the current
 * user's profile, and its body is the kicked user's Tengxun code.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

final class KickClickListener implements View.OnClickListener {
    private final VoiceRoomMasterActivity activity;
    private final int seatIndex;

    KickClickListener(VoiceRoomMasterActivity activity, int seatIndex) {
        this.activity = activity;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onClick(View v) {
        // A kickOut value of 0 blocks the kick with a toast; any other value goes ahead.
        if (activity.userDetail.getData().getKickOut() == 0) {
            ToastUtils.showToast("当前用户是大帝等级,不能踢出房间");
            return;
        }
        // The seat is cleared before the message is sent, and it is not restored if sending fails.
        activity.voiceRoomController.clearSeat(seatIndex);
        RoomMessageDataBean.MessageDataBean msg = new RoomMessageDataBean.MessageDataBean();
        msg.setMessage(activity.userDetail.getData().getTengxuncode()+ "");
        msg.setPic(activity.userDataBean.pic + "");
        msg.setUserid(activity.userDataBean.userId + "");
        msg.setMessageType(7);
        msg.setName(activity.userDataBean.nick + "");
        msg.setTXuserId(activity.txUserId + "");
        msg.setMaiId("");
        // Serialized with Gson into the JSON text that sendMessage sends to the room.
        String jsonString = new Gson().toJson(msg);
        activity.voiceRoomController.sendMessage(jsonString, new VoiceRoomController.Callback() {
            @Override
            public void onResult(int code, String desc) {
                // Only a successful send closes the user popup; on failure the popup stays open,
                // and the error is logged with its code and description.
                if (code == 0) {
                    activity.userPopup.dismiss();
                    ToastUtils.showToast(activity.userDetail.getData().getNick() + "已踢出房间！");
                } else {
                    Log.e("==发送消息失败==", code + "====" + desc);
                    ToastUtils.showToast("踢出人员失败!");
                }
            }
        });


    }
}
