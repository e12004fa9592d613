/*
 * Inflates dialog_reject_reason and exposes the reason text and the confirm view, both looked up
 * once in the private constructor. RejectReasonDialog wraps the root, and the caller fills the
 * text and wires the button.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of dialog_reject_reason.xml that the code uses (hand-written view binding).
 */
public final class DialogRejectReasonBinding {
    private final View root;
    /**
     * This field is typed as TextView so the caller can set the reason string on it directly.
     */
    public final TextView tvContent;
    public final View btnConfirm;

    private DialogRejectReasonBinding(View root) {
        this.root = root;
        tvContent = root.findViewById(R.id.tv_content);
        btnConfirm = root.findViewById(R.id.btn_confirm);
    }

    public View getRoot() {
        return root;
    }

    public static DialogRejectReasonBinding inflate(LayoutInflater inflater) {
        return new DialogRejectReasonBinding(inflater.inflate(R.layout.dialog_reject_reason, null, false));
    }
}
