/*
 * Menu click handler that closes the room menu popup and then asks the activity to exit the live
 * room.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class ExitRoomClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    ExitRoomClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.roomMenuPopup.dismiss();
        activity.exitRoom();
    }
}
