/*
 * Shows the gift dialog aimed at the user in the info popup, creating the fragment once and
 * reusing it.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

final class GiftClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    GiftClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The fragment is created lazily and cached on the activity, so later clicks reuse the
        // same instance.
        if (activity.giftFragment == null) {
            activity.giftFragment = new IM1V1GiftFragment();
        }
        // The target ids are set again on every click, because the cached fragment may last have
        // been set up for another user.
        activity.giftFragment.setUserid(activity.roomUserDataBean.getData().getId() + "", activity.roomUserDataBean.getData().getTengxuncode() + "", "master");
        activity.giftFragment.show(activity.getSupportFragmentManager());
    }
}
