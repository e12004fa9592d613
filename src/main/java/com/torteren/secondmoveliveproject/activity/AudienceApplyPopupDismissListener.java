/*
 * Restores the activity window to full opacity when the apply-list popup closes, by writing alpha
 * 1.0 back into the window's layout attributes.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class AudienceApplyPopupDismissListener implements PopupWindow.OnDismissListener {
    final VoiceRoomNewAudienceActivity activity;

    AudienceApplyPopupDismissListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        // Editing the returned params has no visible effect until they are passed back through
        // setAttributes.
        this.activity.getWindow().setAttributes(attributes);
    }
}
