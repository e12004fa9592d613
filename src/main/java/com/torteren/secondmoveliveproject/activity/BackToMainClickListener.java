/*
 * Menu click handler that closes the room menu popup, runs the activity's onBackToMain step, and
 * then starts MainActivity from the live room screen.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

final class BackToMainClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    BackToMainClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The popup is closed first, so it is already gone when onBackToMain runs and the new
        // screen starts.
        activity.roomMenuPopup.dismiss();
        activity.onBackToMain();
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
