/*
 * Wraps an already-inflated item_circle_dynamic_detail_img view and finds its image, pay view and
 * pay tip inside it. The static bind method takes the existing view instead of inflating, so the
 * caller owns inflation and attachment.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of item_circle_dynamic_detail_img.xml that the code uses (hand-written view binding).
 */
public final class ItemCircleDynamicDetailImgBinding {
    private final View root;
    public final ImageView ivImage;
    public final View tvPay;
    public final TextView tvPayShowTip;

    private ItemCircleDynamicDetailImgBinding(View root) {
        this.root = root;
        ivImage = root.findViewById(R.id.iv_image);
        tvPay = root.findViewById(R.id.tv_pay);
        tvPayShowTip = root.findViewById(R.id.tv_pay_show_tip);
    }

    public View getRoot() {
        return root;
    }

    /**
     * No inflation happens here: view is kept as root, and the three lookups search only beneath
     * it.
     */
    public static ItemCircleDynamicDetailImgBinding bind(View view) {
        return new ItemCircleDynamicDetailImgBinding(view);
    }
}
