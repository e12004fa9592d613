/*
 * Inflates circle_sign_in_success and exposes the TextView that shows the diamond count, found
 * once in the private constructor. Static inflate builds it, and getRoot returns the view for a
 * dialog or screen to hold.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of circle_sign_in_success.xml that the code uses (hand-written view binding).
 */
public final class CircleSignInSuccessBinding {
    private final View root;
    public final TextView tvDiamondNumber;

    private CircleSignInSuccessBinding(View root) {
        this.root = root;
        tvDiamondNumber = root.findViewById(R.id.tv_diamond_number);
    }

    public View getRoot() {
        return root;
    }

    public static CircleSignInSuccessBinding inflate(LayoutInflater inflater) {
        return new CircleSignInSuccessBinding(inflater.inflate(R.layout.circle_sign_in_success, null, false));
    }
}
