package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/**
 * The group notice screen: the same views as the circle notice screen (activity_notice.xml).
 */
public final class ActivityGroupNoticeBinding extends ActivityCircleNoticeBinding {
    private ActivityGroupNoticeBinding(View root) {
        super(root);
    }

    public static ActivityGroupNoticeBinding inflate(LayoutInflater inflater) {
        return new ActivityGroupNoticeBinding(inflater.inflate(R.layout.activity_notice, null, false));
    }
}
