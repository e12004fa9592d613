package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * Click handler that only closes hintPopup and changes no other state.
 */
final class DismissClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    DismissClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hintPopup.dismiss();
    }
}
