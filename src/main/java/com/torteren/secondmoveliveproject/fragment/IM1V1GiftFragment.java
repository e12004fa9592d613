package com.torteren.secondmoveliveproject.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 送礼物: the gift panel for one user, shown over the room.
 */
public class IM1V1GiftFragment extends DialogFragment {
    String userId;
    String imId;
    String identity;

    public void setUserid(String userId, String imId, String identity) {
        this.userId = userId;
        this.imId = imId;
        this.identity = identity;
    }

    public void show(FragmentManager manager) {
        show(manager, "IM1V1GiftFragment");
    }
}
