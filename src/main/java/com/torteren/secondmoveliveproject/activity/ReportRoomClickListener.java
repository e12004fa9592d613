/*
 * Opens the report screen for the current room, tagged with identity "VideoMaster", and then
 * closes the room menu popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final class ReportRoomClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    ReportRoomClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // JubaoID is userRoomId as a string, and leixing "room" selects the room as the report
        // target. The user report sends "user" and a user id instead.
        activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "VideoMaster").putExtra("leixing", "room").putExtra("JubaoID", activity.userRoomId + ""));
        activity.roomMenuPopup.dismiss();
    }
}
