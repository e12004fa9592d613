/*
 * Inflates circle_sign_in_list and resolves its header, pager, pointer arrows, refresh layout and
 * list in the private constructor. The static inflate method is the only way to create the
 * binding. Typed fields let the caller set the pager's adapter, swap the pointer images, drive
 * refresh and load-more on the SmartRefreshLayout, and fill the RecyclerView, all without casts.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of circle_sign_in_list.xml that the code uses (hand-written view binding).
 */
public final class CircleSignInListBinding {
    private final View root;
    public final View appBarLayout;
    public final View ivBack;
    public final ViewPager vpSignIn;
    public final ImageView pointerLeft;
    public final ImageView pointerRight;
    /**
     * This field is typed as SmartRefreshLayout so the caller can call its refresh-finish and
     * load-more methods directly.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvCircleSignIn;

    /**
     * All seven lookups search only the inflated tree. A view id that the layout lacks leaves its
     * field null.
     */
    private CircleSignInListBinding(View root) {
        this.root = root;
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        ivBack = root.findViewById(R.id.iv_back);
        vpSignIn = root.findViewById(R.id.vp_sign_in);
        pointerLeft = root.findViewById(R.id.pointer_left);
        pointerRight = root.findViewById(R.id.pointer_right);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        rvCircleSignIn = root.findViewById(R.id.rv_circle_sign_in);
    }

    public View getRoot() {
        return root;
    }

    public static CircleSignInListBinding inflate(LayoutInflater inflater) {
        return new CircleSignInListBinding(inflater.inflate(R.layout.circle_sign_in_list, null, false));
    }
}
