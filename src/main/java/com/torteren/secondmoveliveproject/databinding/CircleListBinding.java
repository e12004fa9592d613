/*
 * Inflates circle_list.xml and keeps its one RecyclerView, found once by id.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of circle_list.xml that the code uses (hand-written view binding).
 */
public final class CircleListBinding {
    private final View root;
    public final RecyclerView rvCircle;

    /**
     * rvCircle is null if the layout has no rv_circle, and a caller setting an adapter would then
     * fail.
     */
    private CircleListBinding(View root) {
        this.root = root;
        rvCircle = root.findViewById(R.id.rv_circle);
    }

    public View getRoot() {
        return root;
    }

    public static CircleListBinding inflate(LayoutInflater inflater) {
        // The parent is null, so getRoot() comes back unattached.
        return new CircleListBinding(inflater.inflate(R.layout.circle_list, null, false));
    }
}
