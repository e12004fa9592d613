package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.core.LiveRoom;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

/**
 * Toggles the loaded user's getIsjinyan state by sending a type 15 room message; local state
 * changes only after the send succeeds.
 */
final class MuteClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    MuteClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RoomMessageDataBean.MessageDataBean messageBean3 = new RoomMessageDataBean.MessageDataBean();
        // The message text is the target user's id, and MaiId holds the new state.
        messageBean3.setMessage("" + activity.roomUserDataBean.getData().getId());
        messageBean3.setPic("" + activity.userDataBean.pic);
        messageBean3.setUserid("" + activity.userDataBean.userId);
        messageBean3.setMessageType(15);
        messageBean3.setName("" + activity.userDataBean.nick);
        messageBean3.setTXuserId("" + activity.txRoomId);
        // 1 sends "2" and 2 sends "1"; any other value leaves MaiId unset.
        if (activity.roomUserDataBean.getData().getIsjinyan() == 1) {
            messageBean3.setMaiId("2");
        } else if (activity.roomUserDataBean.getData().getIsjinyan() == 2) {
            messageBean3.setMaiId("1");
        }
        String json = new Gson().toJson(messageBean3);
        activity.liveRoom.sendRoomMessage(json, new LiveRoom.ActionCallback() {
            @Override
            public void onCallback(int code, String desc) {//code=0表示成功,其它都表示失败
                if (code == 0) {
                    // getIsjinyan is read again when the callback runs, so the new state comes
                    // from its value at that moment.
                    if (activity.roomUserDataBean.getData().getIsjinyan() == 1) {
                        activity.setMuteState(2);
                    } else if (activity.roomUserDataBean.getData().getIsjinyan() == 2) {
                        activity.setMuteState(1);
                    }
                    activity.userInfoPopup.dismiss();
                } else {
                    Log.e("==发送消息失败==", code + "====" + desc);
                    ToastUtils.showToast("禁言失败!");
                }
            }
        });


    }
}
