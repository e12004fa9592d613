/*
 * Opens the report screen for the user shown in the popup, then closes the popup. The screen is
 * given identity "audience", leixing "user" and the user's id as JubaoID. The id is made into a
 * string by concatenation.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

/**
 *用户举报个人资料
 */
final class AudienceReportClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;


    AudienceReportClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "audience").putExtra("leixing", "user").putExtra("JubaoID", activity.userDetail.getData().getId() + ""));
        activity.popupWindow.dismiss();
    }
}
