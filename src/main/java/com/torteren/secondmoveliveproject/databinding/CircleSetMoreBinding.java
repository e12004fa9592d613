/*
 * Inflates circle_set_more and looks up its quit and cancel views once, in the private
 * constructor, so callers reach them as final fields. The static inflate method is the only way to
 * build one, and getRoot returns the inflated view for the caller to show.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of circle_set_more.xml that the code uses (hand-written view binding).
 */
public final class CircleSetMoreBinding {
    private final View root;
    public final TextView tvQuit;
    /**
     * This field is typed only as View, so callers can set a click listener or visibility on it,
     * but need a cast for any TextView method.
     */
    public final View tvCancel;

    private CircleSetMoreBinding(View root) {
        this.root = root;
        tvQuit = root.findViewById(R.id.tv_quit);
        tvCancel = root.findViewById(R.id.tv_cancel);
    }

    public View getRoot() {
        return root;
    }

    public static CircleSetMoreBinding inflate(LayoutInflater inflater) {
        return new CircleSetMoreBinding(inflater.inflate(R.layout.circle_set_more, null, false));
    }
}
