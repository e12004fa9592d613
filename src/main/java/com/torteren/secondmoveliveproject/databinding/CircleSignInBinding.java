/*
 * Inflates circle_sign_in and keeps its root plus the confirm view, looked up once in the private
 * constructor. The static inflate method builds the binding, and getRoot returns the view to
 * display.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of circle_sign_in.xml that the code uses (hand-written view binding).
 */
public final class CircleSignInBinding {
    private final View root;
    public final View tvConfirm;

    private CircleSignInBinding(View root) {
        this.root = root;
        tvConfirm = root.findViewById(R.id.tv_confirm);
    }

    public View getRoot() {
        return root;
    }

    public static CircleSignInBinding inflate(LayoutInflater inflater) {
        return new CircleSignInBinding(inflater.inflate(R.layout.circle_sign_in, null, false));
    }
}
