/*
 * Inflates circle_invite.xml and keeps its invite container and the title and content text views
 * for filling in.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of circle_invite.xml that the code uses (hand-written view binding).
 */
public final class CircleInviteBinding {
    private final View root;
    public final View llInvite;
    public final TextView tvTitle;
    public final TextView tvContent;

    /**
     * Lookups run once; if the layout lacks an id, that field stays null and setting its text
     * later throws NullPointerException.
     */
    private CircleInviteBinding(View root) {
        this.root = root;
        llInvite = root.findViewById(R.id.ll_invite);
        tvTitle = root.findViewById(R.id.tv_title);
        tvContent = root.findViewById(R.id.tv_content);
    }

    public View getRoot() {
        return root;
    }

    public static CircleInviteBinding inflate(LayoutInflater inflater) {
        return new CircleInviteBinding(inflater.inflate(R.layout.circle_invite, null, false));
    }
}
