/*
 * Kicks the user shown in the popup out of the room. After two checks on the user's detail, it
 * asks the controller to kick the seat at the given position. It then sends a type-7 room message
 * carrying the kicked user's tengxuncode. The popup closes and a success toast appears only after
 * that message is sent.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/**
 * 踢出房间
 */
final class AudienceKickClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;
    final int position;

    AudienceKickClickListener(VoiceRoomNewAudienceActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A kickOut value of 0 marks a user who can't be kicked. This check runs first, so it wins
        // over the role check.
        if (this.activity.userDetail.getData().getKickOut() == 0) {
            ToastUtils.showToast("当前用户是大帝等级,不能踢出房间");
        } else if (this.activity.userDetail.getData().getRoomrole() == 2 || this.activity.userDetail.getData().getRoomrole() == 1) {
            ToastUtils.showToast("暂无权限!");
        } else {
            // The seat kick is fired without waiting for its outcome, and the message below is
            // sent either way.
            this.activity.voiceRoomController.kickSeat(this.position);
            RoomMessageDataBean.MessageDataBean messagesDataBean = new RoomMessageDataBean.MessageDataBean();
            // Only message describes the kicked user. Pic, userid and name come from the local
            // userDataBean, TXuserId is the local tengxunUserId, and maiId is empty.
            messagesDataBean.setMessage(this.activity.userDetail.getData().getTengxuncode() + "");
            messagesDataBean.setPic(this.activity.userDataBean.pic + "");
            messagesDataBean.setUserid(this.activity.userDataBean.userId + "");
            messagesDataBean.setMessageType(7);
            messagesDataBean.setName(this.activity.userDataBean.nick + "");
            messagesDataBean.setTXuserId(this.activity.tengxunUserId + "");
            messagesDataBean.setMaiId("");
            String json = new Gson().toJson(messagesDataBean);
            this.activity.voiceRoomController.sendMessage(json, new VoiceRoomController.Callback() {
                @Override
                public final void onResult(int code, String str) {
                    // On a nonzero code the popup stays open, and the error is logged and shown as
                    // a toast.
                    if (code == 0) {
                        activity.popupWindow.dismiss();
                        ToastUtils.showToast(activity.userDetail.getData().getNick() + "已踢出房间！");
                        return;
                    }
                    Log.e("==发送消息失败==", code + "==7==" + str);
                    ToastUtils.showToast("踢出人员失败!");
                }
            });
        }
    }
}
