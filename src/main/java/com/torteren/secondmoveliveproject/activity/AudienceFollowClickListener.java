/*
 * Toggles the follow state of the user shown in the popup. A guanzhuState of 1 sends "2" to
 * updateFollow, and a state of 2 sends "1", along with the user's id as a string.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 *关注或取消关注
 */
final class AudienceFollowClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    AudienceFollowClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any state other than 1 or 2 matches neither branch, so the tap does nothing.
        if (this.activity.userDetail.getData().getGuanzhuState() == 1) {
            VoiceRoomNewAudienceActivity.updateFollow(this.activity, this.activity.userDetail.getData().getId() + "", "2");
        } else if (this.activity.userDetail.getData().getGuanzhuState() == 2) {
            VoiceRoomNewAudienceActivity.updateFollow(this.activity, this.activity.userDetail.getData().getId() + "", "1");
        }
    }
}
