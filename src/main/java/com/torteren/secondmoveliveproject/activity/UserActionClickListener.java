/*
 * Passes the popup user's id, as a string, to the activity's handleUserAction, and then closes the
 * user-info popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class UserActionClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    UserActionClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleUserAction(activity.roomUserDataBean.getData().getId() + "");
        activity.userInfoPopup.dismiss();
    }
}
