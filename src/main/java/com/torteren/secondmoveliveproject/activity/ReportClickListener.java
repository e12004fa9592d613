/*
 * Opens ReportActivity to report the user shown in the user popup, passing the "master" identity,
 * the "user" report type and that user's id as a string, then closes the popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final class ReportClickListener implements View.OnClickListener {
    private final VoiceRoomMasterActivity activity;

    ReportClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ReportActivity.class)
                .putExtra("identity", "master")
                .putExtra("leixing","user")
                .putExtra("JubaoID", activity.userDetail.getData().getId()+""));

        // The popup is dismissed after startActivity, which only queues the new screen, so closing
        // it here does not cancel the report.
        activity.userPopup.dismiss();
    }
}
