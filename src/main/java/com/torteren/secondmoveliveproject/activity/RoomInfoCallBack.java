/*
 * Handles the room-info HTTP response. On code 0 it parses a VoiceRoomDataBean, stores it on the
 * activity, fills the header views, leaves the last IM group if that group differs from this room,
 * puts a notice message at the top of the chat list, and calls onRoomInfoLoaded. Other codes show
 * the server's msg.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONException;
import org.json.JSONObject;

final class RoomInfoCallBack extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;

    RoomInfoCallBack(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The body is parsed twice: first with JSONObject to read the code, then with Gson for
            // the full bean, only when the code is 0.
            int msgcode = jsonObject.getInt("code");
            if (msgcode == 0) {
                VoiceRoomDataBean videoRoomDataBean = new Gson().fromJson(s, VoiceRoomDataBean.class);
                activity.roomDataBean = videoRoomDataBean;


                // Each value is joined with an empty string before use, so a null field becomes
                // the text "null" instead of throwing.
                ImageLoader2.loadBackground(activity, videoRoomDataBean.getData().getRoombeiimg() + "", activity.iv_roonBeijing);
                ImageLoader2.loadAvatar(activity, videoRoomDataBean.getData().getPic() + "", activity.room_heard_imageview);
                activity.tv_room_Name.setText(videoRoomDataBean.getData().getRoomname() + "");
                activity.tv_RoomID.setText("ID：" + videoRoomDataBean.getData().getRoomcode());
                activity.tv_RoomPeopleNum.setText("" + videoRoomDataBean.getData().getOnlinenum());

                // leave the previous group when it differs from the current room
                if (activity.roomDataBean.getData().getLastroomtxcode() != Integer.parseInt(activity.txRoomId)) {
                    // Both quitGroup callbacks are empty, so a failed quit is ignored and the rest
                    // of the setup does not wait for it.
                    V2TIMManager.getInstance().quitGroup(activity.roomDataBean.getData().getLastroomtxcode() + "", new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                }

                // The notice is a type-5 message. Its body is the room notice, and its sender
                // fields are the current user's profile, including sex.
                RoomMessageDataBean.MessageDataBean noticeMessage = new RoomMessageDataBean.MessageDataBean();
                noticeMessage.setMessage("" + activity.roomDataBean.getData().getRoomnotice());
                noticeMessage.setPic("" + activity.userDataBean.pic);
                noticeMessage.setUserid("" + activity.userDataBean.userId);
                noticeMessage.setMessageType(5);
                noticeMessage.setName("" + activity.userDataBean.nick);
                noticeMessage.setTXuserId("" + activity.txRoomId);
                noticeMessage.setSex("" + activity.userDataBean.sex);
                // The notice is inserted at index 0 so it sits at the top of the list. The adapter
                // is refreshed before onRoomInfoLoaded runs.
                activity.messageList.add(0, noticeMessage);
                activity.messageAdapter.notifyDataSetChanged();
                activity.onRoomInfoLoaded();

            } else {
                String msg = jsonObject.getString("msg");
                ToastUtils.showToast(msg);
            }
        } catch (JSONException e) {
            // A malformed body or a missing code or msg field ends up here. It is only printed,
            // and the views keep their old content.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        activity.hideLoading();
    }
}
