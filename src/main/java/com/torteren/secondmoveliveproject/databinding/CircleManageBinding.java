/*
 * Inflates circle_manage.xml and keeps its settings rows: notice, share, join model, show, online,
 * sign-in, permission and guard. Five rows keep a container, an ImageView or TextView and a plain
 * View. The notice row keeps a container and a View, and permission and guard keep only the
 * container.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of circle_manage.xml that the code uses (hand-written view binding).
 */
public final class CircleManageBinding {
    private final View root;
    public final View llRoot;
    public final View ivBack;
    public final View llNotice;
    public final View vNotice;
    public final View llShareDynamic;
    public final ImageView ivShareDynamic;
    public final View vShare;
    public final View llJoinModel;
    /**
     * Only the join-model row holds a TextView instead of an ImageView, so it is set with text
     * rather than an image.
     */
    public final TextView tvJoinModel;
    public final View vJoinModel;
    public final View llShow;
    public final ImageView ivShow;
    public final View vShow;
    public final View llOnline;
    public final ImageView ivOnline;
    public final View vOnline;
    public final View llSignIn;
    public final ImageView ivSignIn;
    public final View vSignIn;
    public final View llPermission;
    public final View llGuard;

    /**
     * All twenty-one lookups run once here; a missing id leaves that field null, and a wrong
     * widget class throws ClassCastException at construction.
     */
    private CircleManageBinding(View root) {
        this.root = root;
        llRoot = root.findViewById(R.id.ll_root);
        ivBack = root.findViewById(R.id.iv_back);
        llNotice = root.findViewById(R.id.ll_notice);
        vNotice = root.findViewById(R.id.v_notice);
        llShareDynamic = root.findViewById(R.id.ll_share_dynamic);
        ivShareDynamic = root.findViewById(R.id.iv_share_dynamic);
        vShare = root.findViewById(R.id.v_share);
        llJoinModel = root.findViewById(R.id.ll_join_model);
        tvJoinModel = root.findViewById(R.id.tv_join_model);
        vJoinModel = root.findViewById(R.id.v_join_model);
        llShow = root.findViewById(R.id.ll_show);
        ivShow = root.findViewById(R.id.iv_show);
        vShow = root.findViewById(R.id.v_show);
        llOnline = root.findViewById(R.id.ll_online);
        ivOnline = root.findViewById(R.id.iv_online);
        vOnline = root.findViewById(R.id.v_online);
        llSignIn = root.findViewById(R.id.ll_sign_in);
        ivSignIn = root.findViewById(R.id.iv_sign_in);
        vSignIn = root.findViewById(R.id.v_sign_in);
        llPermission = root.findViewById(R.id.ll_permission);
        llGuard = root.findViewById(R.id.ll_guard);
    }

    public View getRoot() {
        return root;
    }

    public static CircleManageBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the screen attaches getRoot() as its content, and the root's
        // own layout params are not applied from a parent.
        return new CircleManageBinding(inflater.inflate(R.layout.circle_manage, null, false));
    }
}
