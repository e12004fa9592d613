/*
 * Closes the user-info popup and opens the personal details screen. It uses "self" mode when the
 * shown user is the logged-in user and "other" mode otherwise.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

final class PersonalDetailsClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    PersonalDetailsClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.userInfoPopup.dismiss();
        // Only the other-user case passes a userid extra, and it passes it as a string. The self
        // case relies on the isSelfOrOther flag alone.
        if (activity.roomUserDataBean.getData().getId() == activity.userDataBean.userId) {
            activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
        } else {
            activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("userid", activity.roomUserDataBean.getData().getId() + "").putExtra("isSelfOrOther", "other"));
        }
    }
}
