/*
 * Inflates activity_notice.xml and looks up its back button, save button and title and content
 * fields once, so screens read them as fields instead of searching the tree.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of activity_notice.xml that the code uses (hand-written view binding).
 */
public class ActivityCircleNoticeBinding {
    private final View root;
    public final View llRoot;
    public final View ivBack;
    public final View tvSave;
    public final EditText etTitle;
    public final EditText etContent;

    /**
     * Protected so a subclass can inflate the same layout and reuse these lookups; any id missing
     * from the layout leaves its field null.
     */
    protected ActivityCircleNoticeBinding(View root) {
        this.root = root;
        llRoot = root.findViewById(R.id.ll_root);
        ivBack = root.findViewById(R.id.iv_back);
        tvSave = root.findViewById(R.id.tv_save);
        etTitle = root.findViewById(R.id.et_title);
        etContent = root.findViewById(R.id.et_content);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityCircleNoticeBinding inflate(LayoutInflater inflater) {
        return new ActivityCircleNoticeBinding(inflater.inflate(R.layout.activity_notice, null, false));
    }
}
