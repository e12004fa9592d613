/*
 * Inflates dialog_more_action and keeps its title and menu container, found once in the private
 * constructor. MoreActionDialog uses this binding and adds one inflated row per item into the
 * container.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of dialog_more_action.xml that the code uses (hand-written view binding).
 */
public final class DialogMoreActionBinding {
    private final View root;
    public final TextView tvTitle;
    /**
     * This field is typed as LinearLayout because rows are added to it with addView, and each row
     * is inflated against it so that it gets LinearLayout params.
     */
    public final LinearLayout llMenu;

    private DialogMoreActionBinding(View root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.tv_title);
        llMenu = root.findViewById(R.id.ll_menu);
    }

    public View getRoot() {
        return root;
    }

    public static DialogMoreActionBinding inflate(LayoutInflater inflater) {
        return new DialogMoreActionBinding(inflater.inflate(R.layout.dialog_more_action, null, false));
    }
}
