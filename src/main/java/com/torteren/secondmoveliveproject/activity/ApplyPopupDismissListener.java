/*
 * When the popup it listens to is dismissed, sets the activity window's alpha back to 1, so the
 * window is drawn fully opaque again.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class ApplyPopupDismissListener implements PopupWindow.OnDismissListener {
    private final VoiceRoomMasterActivity activity;

    ApplyPopupDismissListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.f;
        activity.getWindow().setAttributes(params);
    }
}
