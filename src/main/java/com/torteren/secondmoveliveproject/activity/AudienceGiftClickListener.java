/*
 * Opens a gift sheet for the user shown in the popup. Each tap builds a fresh fragment and stores
 * it in activity.giftFragment, replacing any earlier one.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

final class AudienceGiftClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    AudienceGiftClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.giftFragment = new IM1V1GiftFragment();
        // Passes the user's id and tengxuncode as strings and the tag "audience", before the sheet
        // is shown.
        this.activity.giftFragment.setUserid(this.activity.userDetail.getData().getId() + "", this.activity.userDetail.getData().getTengxuncode() + "", "audience");
        this.activity.giftFragment.show(this.activity.getSupportFragmentManager());
    }
}
