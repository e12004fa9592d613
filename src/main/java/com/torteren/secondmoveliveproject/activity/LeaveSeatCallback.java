/*
 * Implements the voice room controller callback with an empty onResult; it stores the activity,
 * but no shown code reads that field.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;

final class LeaveSeatCallback implements VoiceRoomController.Callback {
    final VoiceRoomNewAudienceActivity activity;

    LeaveSeatCallback(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg) {
        // Neither success nor failure changes any state here.
    }
}
