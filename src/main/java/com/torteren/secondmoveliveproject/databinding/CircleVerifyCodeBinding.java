/*
 * Inflates circle_verify_code, then finds the code input and the confirm view once in the private
 * constructor. Static inflate creates it, and getRoot returns the content for the dialog that
 * wraps it.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of circle_verify_code.xml that the code uses (hand-written view binding).
 */
public final class CircleVerifyCodeBinding {
    private final View root;
    /**
     * This field is typed as EditText so a caller can read the entered code through getText
     * without a cast.
     */
    public final EditText etCode;
    public final View tvConfirm;

    private CircleVerifyCodeBinding(View root) {
        this.root = root;
        etCode = root.findViewById(R.id.et_code);
        tvConfirm = root.findViewById(R.id.tv_confirm);
    }

    public View getRoot() {
        return root;
    }

    public static CircleVerifyCodeBinding inflate(LayoutInflater inflater) {
        return new CircleVerifyCodeBinding(inflater.inflate(R.layout.circle_verify_code, null, false));
    }
}
