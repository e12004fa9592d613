package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class VoiceRoomNewAudienceActivity$18 implements PopupWindow.OnDismissListener {
    final VoiceRoomNewAudienceActivity activity;

    VoiceRoomNewAudienceActivity$18(VoiceRoomNewAudienceActivity voiceRoomNewAudienceActivity) {
        this.activity = voiceRoomNewAudienceActivity;
    }

    @Override
    public final void onDismiss() {
        // Sets window alpha back to 1.0, fully opaque, so any dimming set for the popup ends on
        // dismiss.
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        this.activity.getWindow().setAttributes(attributes);
    }
}
