/*
 * Closes the activity's seat popup when its close view is clicked, leaving all seat state
 * unchanged.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class SeatPopupCloseListener implements View.OnClickListener {
    private final VoiceRoomMasterActivity activity;

    SeatPopupCloseListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seatPopup.dismiss();
    }
}
