/*
 * Opens RoomSettingActivity for the current room as the video host, and then closes the room menu
 * popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;

final class RoomSettingClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    RoomSettingClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // userRoomId is passed as a string extra, together with identity "VideoMaster".
        activity.startActivity(new Intent(activity, RoomSettingActivity.class)
                .putExtra("identity", "VideoMaster").putExtra("userRoomId", activity.userRoomId + ""));
        activity.roomMenuPopup.dismiss();
    }
}
