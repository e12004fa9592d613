/*
 * Handles the result of a controller call on the audience screen. A nonzero code shows a "not
 * online" toast and finishes the activity. Code 0 applies the activity's audio quality to the room
 * controller.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;

/**
 * 检查主播是否上线，上线了则设置音质，否则退出
 */
final class AnchorOnlineCallback implements VoiceRoomController.Callback {

    final VoiceRoomNewAudienceActivity activity;

    AnchorOnlineCallback(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg) {
        if (code != 0) {
            ToastUtils.showToast("主播未上线");
            activity.finish();
            return;
        }
        // Reads activity.audioQuality when the result arrives, not when the callback was built.
        activity.voiceRoomController.setAudioQuality(activity.audioQuality);
    }
}
