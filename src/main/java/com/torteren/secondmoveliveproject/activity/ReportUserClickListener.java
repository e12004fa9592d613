/*
 * Opens the report screen for the user in the info popup, tagged with identity "VideoMaster", and
 * then closes that popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final class ReportUserClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    ReportUserClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The reported id is the popup user's getId, not the room id, and leixing is set to
        // "user".
        activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "VideoMaster").putExtra("leixing", "user").putExtra("JubaoID", activity.roomUserDataBean.getData().getId() + ""));
        activity.userInfoPopup.dismiss();
    }
}
