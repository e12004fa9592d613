/*
 * Toggles the mute state of the user in the info popup by broadcasting a type-15 room message. The
 * activity's mute state changes only after the send succeeds.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.core.LiveRoom;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class MuteClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    MuteClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RoomMessageDataBean.MessageDataBean muteMessage = new RoomMessageDataBean.MessageDataBean();
        // Unlike the kick message, the body holds the target's getId rather than getTengxuncode.
        // The sender fields come from userDataBean.
        muteMessage.setMessage("" + activity.roomUserDataBean.getData().getId());
        muteMessage.setPic("" + activity.userDataBean.pic);
        muteMessage.setUserid("" + activity.userDataBean.userId);
        muteMessage.setMessageType(15);
        muteMessage.setName("" + activity.userDataBean.nick);
        muteMessage.setTXuserId("" + activity.txRoomId);
        // MaiId carries the requested new state: isjinyan 1 sends "2" and 2 sends "1". For any
        // other value MaiId is never set.
        if (activity.roomUserDataBean.getData().getIsjinyan() == 1) {
            muteMessage.setMaiId("2");
        } else if (activity.roomUserDataBean.getData().getIsjinyan() == 2) {
            muteMessage.setMaiId("1");
        }
        String json = new Gson().toJson(muteMessage);
        activity.liveRoom.sendRoomMessage(json, new LiveRoom.ActionCallback() {
            @Override
            public void onCallback(int code, String desc) {//code=0表示成功,其它都表示失败
                if (code == 0) {
                    // The new state is worked out from isjinyan again when the callback runs, with
                    // the same 1-to-2 and 2-to-1 mapping. Any other value leaves the state as it
                    // was, but the popup still closes.
                    if (activity.roomUserDataBean.getData().getIsjinyan() == 1) {
                        activity.setMuteState(2);
                    } else if (activity.roomUserDataBean.getData().getIsjinyan() == 2) {
                        activity.setMuteState(1);
                    }
                    activity.userInfoPopup.dismiss();
                } else {
                    // On failure the mute state is unchanged and the popup stays open.
                    Log.e("==发送消息失败==", code + "====" + desc);
                    ToastUtils.showToast("禁言失败!");
                }
            }
        });


    }
}
