/*
 * Inflates destiny_pool_reply and resolves its cancel and OK buttons, the avatar, image, name and
 * quoted content, the reply input and the total counter. All of these are found in the private
 * constructor. Static inflate is the only way to build the binding, and getRoot returns the tree.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of destiny_pool_reply.xml.
 */
public final class DestinyPoolReplyBinding {
    private final View root;
    public final TextView tvCancel;
    public final ImageView ivAvatar;
    public final TextView tvOk;
    public final ImageView ivImage;
    public final EditText etContent;
    public final TextView tvTotal;
    public final TextView tvName;
    public final TextView tvContent;

    private DestinyPoolReplyBinding(View root) {
        this.root = root;
        tvCancel = root.findViewById(R.id.tv_cancel);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvOk = root.findViewById(R.id.tv_ok);
        ivImage = root.findViewById(R.id.iv_image);
        etContent = root.findViewById(R.id.et_content);
        tvTotal = root.findViewById(R.id.tv_total);
        tvName = root.findViewById(R.id.tv_name);
        tvContent = root.findViewById(R.id.tv_content);
    }

    /**
     * The layout is inflated without a parent, so the root's layout_ attributes are not applied
     * until the caller attaches it.
     */
    public static DestinyPoolReplyBinding inflate(LayoutInflater inflater) {
        return new DestinyPoolReplyBinding(inflater.inflate(R.layout.destiny_pool_reply, null, false));
    }

    public View getRoot() {
        return root;
    }
}
