/*
 * Inflates activity_circle_order.xml and resolves its root container, back button and list once in
 * the constructor.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of activity_circle_order.xml that the code uses (hand-written view binding).
 */
public final class ActivityCircleOrderBinding {
    private final View root;
    public final View llRoot;
    public final View ivBack;
    public final RecyclerView rv;

    /**
     * If a view with one of these ids is absent, findViewById returns null and the final field
     * stays null for the binding's life.
     */
    private ActivityCircleOrderBinding(View root) {
        this.root = root;
        llRoot = root.findViewById(R.id.ll_root);
        ivBack = root.findViewById(R.id.iv_back);
        rv = root.findViewById(R.id.rv);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityCircleOrderBinding inflate(LayoutInflater inflater) {
        // With a null parent, the caller attaches getRoot() itself.
        return new ActivityCircleOrderBinding(inflater.inflate(R.layout.activity_circle_order, null, false));
    }
}
