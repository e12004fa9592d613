/*
 * Toggles the follow state of the user in the info popup by asking the activity to switch it to
 * the opposite value.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    FollowClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A state of 1 sends "2" and a state of 2 sends "1". Any other state sends nothing, so the
        // click does nothing.
        if (activity.roomUserDataBean.getData().getGuanzhuState() == 1) {
            activity.changeFollowState(activity.roomUserDataBean.getData().getId() + "", "2");
        } else if (activity.roomUserDataBean.getData().getGuanzhuState() == 2) {
            activity.changeFollowState(activity.roomUserDataBean.getData().getId() + "", "1");
        }
    }
}
