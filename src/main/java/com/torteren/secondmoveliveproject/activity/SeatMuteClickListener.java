/*
 * Toggles a seat's mute flag from the seat popup. isMuted holds the seat's state when the listener
 * was built, the click asks the controller for the opposite state, and the popup is then closed.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class SeatMuteClickListener implements View.OnClickListener {
    private final VoiceRoomMasterActivity activity;
    private final boolean isMuted;
    private final int seatIndex;

    SeatMuteClickListener(VoiceRoomMasterActivity activity, boolean isMuted, int seatIndex) {
        this.activity = activity;
        this.isMuted = isMuted;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onClick(View v) {
        // A muted seat is unmuted, and an unmuted seat is muted.
        if (isMuted) {
            activity.voiceRoomController.setSeatMute(seatIndex, false);
        } else {
            activity.voiceRoomController.setSeatMute(seatIndex, true);
        }
        activity.seatPopup.dismiss();
    }
}
