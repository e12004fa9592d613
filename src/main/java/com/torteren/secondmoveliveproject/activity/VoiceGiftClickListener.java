/*
 * Opens a gift dialog for the user shown in the popup. Each click creates a new IM1V1GiftFragment,
 * stores it on the activity, gives it the user's id and Tengxun code with the "master" identity,
 * and shows it.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

final class VoiceGiftClickListener implements View.OnClickListener {
    private final VoiceRoomMasterActivity activity;

    VoiceGiftClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.giftFragment = new IM1V1GiftFragment();
        activity.giftFragment.setUserid(activity.userDetail.getData().getId()+ "", activity.userDetail.getData().getTengxuncode()+ "", "master");
        activity.giftFragment.show(activity.getSupportFragmentManager());
    }
}
