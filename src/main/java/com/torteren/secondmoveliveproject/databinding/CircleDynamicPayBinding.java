/*
 * Inflates circle_dynamic_pay.xml and keeps the cancel and confirm controls, the pay switch image,
 * the price and total inputs, and the image checkbox with its label and container.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of circle_dynamic_pay.xml that the code uses (hand-written view binding).
 */
public final class CircleDynamicPayBinding {
    private final View root;
    public final View tvCancel;
    public final View tvConfirm;
    public final ImageView ivOpenPay;
    public final EditText etPrice;
    public final CheckBox cbImage;
    public final View tvTextImage;
    public final View llImage;
    public final EditText etTotal;

    /**
     * The typed fields take the generic findViewById result, so an id bound to a different widget
     * class in the layout throws ClassCastException here, at construction.
     */
    private CircleDynamicPayBinding(View root) {
        this.root = root;
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvConfirm = root.findViewById(R.id.tv_confirm);
        ivOpenPay = root.findViewById(R.id.iv_open_pay);
        etPrice = root.findViewById(R.id.et_price);
        cbImage = root.findViewById(R.id.cb_image);
        tvTextImage = root.findViewById(R.id.tv_text_image);
        llImage = root.findViewById(R.id.ll_image);
        etTotal = root.findViewById(R.id.et_total);
    }

    public View getRoot() {
        return root;
    }

    public static CircleDynamicPayBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so whatever shows it must attach getRoot() itself.
        return new CircleDynamicPayBinding(inflater.inflate(R.layout.circle_dynamic_pay, null, false));
    }
}
