/*
 * Closes the user popup and opens PersonalDetailsActivity for the user shown in it, with the
 * "master" identity.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
    private final VoiceRoomMasterActivity activity;

    ProfileClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.userPopup.dismiss();
        // Compares the popup user's id with the current user's id. A match opens the "self" view
        // with no userid extra; any other id opens the "other" view and passes the id as a string.
        if (activity.userDetail.getData().getId() == activity.userDataBean.userId) {
            //自己
            activity.startActivity(new Intent(activity, PersonalDetailsActivity.class)
                    .putExtra("identity", "master")
                    .putExtra("isSelfOrOther", "self")
                    );
        } else {
            //别人
            activity.startActivity(new Intent(activity, PersonalDetailsActivity.class)
                    .putExtra("identity", "master")
                    .putExtra("userid", activity.userDetail.getData().getId()+"")
                    .putExtra("isSelfOrOther", "other")
                    );
        }

    }
}
