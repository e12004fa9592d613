/*
 * Toggles the chat ban of the user shown in the popup by sending a type-15 room message. Only
 * after the message is sent does it update local state through updateMute and close the popup.
 * Roles 1 and 2 get a no-permission toast and send nothing.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

/**
 *禁言
 */
final class AudienceMuteClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    AudienceMuteClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.userDetail.getData().getRoomrole() == 2 || this.activity.userDetail.getData().getRoomrole() == 1) {
            ToastUtils.showToast("暂无权限!");
            return;
        }
        RoomMessageDataBean.MessageDataBean messagesDataBean = new RoomMessageDataBean.MessageDataBean();
        // The message field carries the target's id, while pic, userid, name and TXuserId describe
        // the local user.
        messagesDataBean.setMessage(this.activity.userDetail.getData().getId() + "");
        messagesDataBean.setPic(this.activity.userDataBean.pic + "");
        messagesDataBean.setUserid(this.activity.userDataBean.userId + "");
        messagesDataBean.setMessageType(15);
        messagesDataBean.setName(this.activity.userDataBean.nick + "");
        messagesDataBean.setTXuserId(this.activity.tengxunUserId + "");
        // maiId holds the new state: isjinyan 1 becomes "2" and 2 becomes "1". Any other value
        // leaves maiId unset, but the message is still sent.
        if (this.activity.userDetail.getData().getIsjinyan() == 1) {
            messagesDataBean.setMaiId("2");
        } else if (this.activity.userDetail.getData().getIsjinyan() == 2) {
            messagesDataBean.setMaiId("1");
        }

        String json = new Gson().toJson(messagesDataBean);
        this.activity.voiceRoomController.sendMessage(json, new VoiceRoomController.Callback() {
            @Override
            public final void onResult(int code, String str) {
                if (code == 0) {
                    // isjinyan is read again when the result arrives and flipped the same way, so
                    // a user at 1 is stored as 2. Any other value stores nothing, but the popup
                    // still closes.
                    if (activity.userDetail.getData().getIsjinyan() == 1) {
                        VoiceRoomNewAudienceActivity.updateMute(activity, 2);
                    } else if (activity.userDetail.getData().getIsjinyan() == 2) {
                        VoiceRoomNewAudienceActivity.updateMute(activity, 1);
                    }
                    activity.popupWindow.dismiss();
                    return;
                }
                // On failure the popup stays open and no state changes; the error is logged and
                // shown as a toast.
                Log.e("==发送消息失败==", code + "====" + str);
                ToastUtils.showToast("禁言失败!");
            }
        });
    }
}
