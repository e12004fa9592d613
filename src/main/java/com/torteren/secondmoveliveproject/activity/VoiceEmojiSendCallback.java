/*
 * Handles the controller's result for sending an emoji message. On code 0 it logs the result and
 * passes the sent bean to the activity's onEmojiSent; otherwise it logs the code and description
 * and shows a failure toast.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class VoiceEmojiSendCallback implements VoiceRoomController.Callback {
    private final VoiceRoomMasterActivity activity;
    /**
     * The message that was sent, kept so the activity acts on it only after the send succeeds.
     */
    private final RoomMessageDataBean.MessageDataBean bean;

    VoiceEmojiSendCallback(VoiceRoomMasterActivity activity, RoomMessageDataBean.MessageDataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
    @Override
    public void onResult(int code, String desc) {
        if (code == 0) {
            Log.e("==表情发送成功==", code + "====" + desc);
            activity.onEmojiSent(bean);
        } else {
            Log.e("==表情发送失败==", code + "====" + desc);
            ToastUtils.showToast("表情发送失败!");
        }
    }
}
