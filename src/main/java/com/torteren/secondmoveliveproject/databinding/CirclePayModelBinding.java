/*
 * Inflates circle_pay_model.xml and keeps three option rows, month, year and forever, plus a
 * cancel control; it only holds the views, and click handling is set by whoever uses them.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of circle_pay_model.xml that the code uses (hand-written view binding).
 */
public final class CirclePayModelBinding {
    private final View root;
    public final View llMonth;
    public final View llYear;
    public final View llForever;
    public final View tvCancel;

    /**
     * Each row is a plain View, so any of the three can take a click listener; a missing id leaves
     * its field null.
     */
    private CirclePayModelBinding(View root) {
        this.root = root;
        llMonth = root.findViewById(R.id.ll_month);
        llYear = root.findViewById(R.id.ll_year);
        llForever = root.findViewById(R.id.ll_forever);
        tvCancel = root.findViewById(R.id.tv_cancel);
    }

    public View getRoot() {
        return root;
    }

    public static CirclePayModelBinding inflate(LayoutInflater inflater) {
        return new CirclePayModelBinding(inflater.inflate(R.layout.circle_pay_model, null, false));
    }
}
