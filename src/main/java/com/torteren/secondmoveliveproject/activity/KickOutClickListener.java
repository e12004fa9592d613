/*
 * Kicks the user in the info popup out of the room by broadcasting a type-7 room message. A user
 * whose getKickOut is 0 is refused with a toast, and no message is sent.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.core.LiveRoom;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

final class KickOutClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    KickOutClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.roomUserDataBean.getData().getKickOut() == 0) {
            ToastUtils.showToast("当前用户是大帝等级,不能踢出房间");
        } else {
            RoomMessageDataBean.MessageDataBean kickMessage = new RoomMessageDataBean.MessageDataBean();
            // The body carries the target's getTengxuncode. The pic, userid and name fields
            // describe the sender, taken from userDataBean.
            kickMessage.setMessage("" + activity.roomUserDataBean.getData().getTengxuncode());
            kickMessage.setPic("" + activity.userDataBean.pic);
            kickMessage.setUserid("" + activity.userDataBean.userId);
            kickMessage.setMessageType(7);//踢人
            kickMessage.setName("" + activity.userDataBean.nick);
            // TXuserId holds txRoomId, and MaiId is left empty for this message type.
            kickMessage.setTXuserId("" + activity.txRoomId);
            kickMessage.setMaiId("");
            String json = new Gson().toJson(kickMessage);
            // The bean is serialized with Gson and sent through liveRoom. The popup closes and a
            // confirmation toast appears only when the callback reports code 0.
            activity.liveRoom.sendRoomMessage(json, new LiveRoom.ActionCallback() {
                @Override
                public void onCallback(int code, String desc) {//code=0表示成功,其它都表示失败
                    if (code == 0) {
                        activity.userInfoPopup.dismiss();
                        ToastUtils.showToast(activity.roomUserDataBean.getData().getNick() + "已踢出房间！");
                    } else {
                        // On failure the popup stays open and the code and description are logged.
                        Log.e("==发送消息失败==", code + "====" + desc);
                        ToastUtils.showToast("踢出人员失败!");
                    }
                }
            });
        }
    }
}
