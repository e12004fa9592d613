package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;

final class VoiceRoomNewAudienceActivity$14 implements VoiceRoomController.Callback {
    final VoiceRoomNewAudienceActivity activity;

    VoiceRoomNewAudienceActivity$14(VoiceRoomNewAudienceActivity voiceRoomNewAudienceActivity) {
        this.activity = voiceRoomNewAudienceActivity;
    }

    @Override
    public final void onResult(int i, String str) {
        // Neither success nor failure changes any state here. Only a text of the code and message
        // is built.
        StringBuilder sb = new StringBuilder();
        sb.append("====code===");
        sb.append(i);
        sb.append("==msg===");
        sb.append(str);
    }
}
