/*
 * When a popup is dismissed, sets the activity window's alpha back to 1.0, so the window is fully
 * opaque after any popup using this listener closes.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final VideoLiveRoomMasterActivity activity;

    PopupDismissListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The attributes are read, changed and written back through setAttributes, because
        // changing the returned params alone does not update the window.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }
}
