/*
 * Sends nothing itself; it handles the result of an emoji room message and adds the sent bean to
 * the activity's list only after a successful send.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.core.LiveRoom;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class EmojiSendCallback implements LiveRoom.ActionCallback {
    final VideoLiveRoomMasterActivity activity;
    /**
     * The exact bean that was sent. It is kept so a success can show that same message locally.
     */
    final RoomMessageDataBean.MessageDataBean messageBean;

    EmojiSendCallback(VideoLiveRoomMasterActivity activity, RoomMessageDataBean.MessageDataBean messageBean) {
        this.activity = activity;
        this.messageBean = messageBean;
    }

    @Override
    public void onCallback(int code, String desc) {//code=0表示成功,其它都表示失败
        if (code == 0) {
            activity.addSentMessage(messageBean);
        } else {
            // On any non-zero code the message is never added. The code and description are
            // logged, and a failure toast is shown.
            Log.e("==表情发送失败==", code + "==加入房间==" + desc);
            ToastUtils.showToast("表情发送失败!");
        }
    }
}
