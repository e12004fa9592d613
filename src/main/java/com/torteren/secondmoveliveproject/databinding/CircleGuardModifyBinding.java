/*
 * Inflates circle_guard_modify.xml and keeps the back and save controls, a guard image and three
 * price inputs for month, year and forever.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of circle_guard_modify.xml that the code uses (hand-written view binding).
 */
public final class CircleGuardModifyBinding {
    private final View root;
    public final View llRoot;
    public final View ivBack;
    public final View tvSave;
    public final ImageView ivGuard;
    /**
     * The three prices are EditText, so their values arrive as text and need parsing before use.
     */
    public final EditText etPriceMonth;
    public final EditText etPriceYear;
    public final EditText etPriceForever;

    /**
     * Each lookup runs once here; a missing id leaves its field null and a wrong widget class
     * throws ClassCastException.
     */
    private CircleGuardModifyBinding(View root) {
        this.root = root;
        llRoot = root.findViewById(R.id.ll_root);
        ivBack = root.findViewById(R.id.iv_back);
        tvSave = root.findViewById(R.id.tv_save);
        ivGuard = root.findViewById(R.id.iv_guard);
        etPriceMonth = root.findViewById(R.id.et_price_month);
        etPriceYear = root.findViewById(R.id.et_price_year);
        etPriceForever = root.findViewById(R.id.et_price_forever);
    }

    public View getRoot() {
        return root;
    }

    public static CircleGuardModifyBinding inflate(LayoutInflater inflater) {
        return new CircleGuardModifyBinding(inflater.inflate(R.layout.circle_guard_modify, null, false));
    }
}
