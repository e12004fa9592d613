/*
 * Inflates circle_setting and resolves every view the settings screen uses in one pass through the
 * private constructor. The results are exposed as final public fields. The static inflate method
 * is the only entry point, and getRoot gives back the inflated tree for the caller to attach.
 * Fields typed as a concrete widget are the ones whose text, image or adapter callers set. Fields
 * typed as plain View only offer listeners and visibility without a cast.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of circle_setting.xml that the code uses (hand-written view binding).
 */
public final class CircleSettingBinding {
    private final View root;
    public final View llRoot;
    public final View ivBack;
    public final View ivMore;
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvCircleId;
    public final View ivModifyInfo;
    public final ImageView ivAvatar;
    public final TextView tvNick;
    public final TextView tvAddTime;
    public final TextView tvExpiration;
    public final View llStatistics;
    /**
     * This field is typed as RecyclerView, so a caller can give it a layout manager and an adapter
     * directly.
     */
    public final RecyclerView rvStatistics;
    public final View vStatistics;
    public final View llMember;
    public final TextView tvMemberCount;
    public final View vManager;
    public final View llManager;
    public final View vOrder;
    public final View llOrder;
    public final View llSignIn;
    public final View vWx;
    public final View llWx;
    public final TextView tvWxSet;
    public final View vReceive;
    public final View llQuestion;
    public final View tvShare;

    /**
     * Each lookup runs exactly once, when the binding is built. View.findViewById returns null for
     * an id that is absent from this layout, and the final field then stays null for the binding's
     * whole life.
     */
    private CircleSettingBinding(View root) {
        this.root = root;
        llRoot = root.findViewById(R.id.ll_root);
        ivBack = root.findViewById(R.id.iv_back);
        ivMore = root.findViewById(R.id.iv_more);
        ivCover = root.findViewById(R.id.iv_cover);
        tvTitle = root.findViewById(R.id.tv_title);
        tvCircleId = root.findViewById(R.id.tv_circle_id);
        ivModifyInfo = root.findViewById(R.id.iv_modify_info);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvNick = root.findViewById(R.id.tv_nick);
        tvAddTime = root.findViewById(R.id.tv_add_time);
        tvExpiration = root.findViewById(R.id.tv_expiration);
        llStatistics = root.findViewById(R.id.ll_statistics);
        rvStatistics = root.findViewById(R.id.rv_statistics);
        vStatistics = root.findViewById(R.id.v_statistics);
        llMember = root.findViewById(R.id.ll_member);
        tvMemberCount = root.findViewById(R.id.tv_member_count);
        vManager = root.findViewById(R.id.v_manager);
        llManager = root.findViewById(R.id.ll_manager);
        vOrder = root.findViewById(R.id.v_order);
        llOrder = root.findViewById(R.id.ll_order);
        llSignIn = root.findViewById(R.id.ll_sign_in);
        vWx = root.findViewById(R.id.v_wx);
        llWx = root.findViewById(R.id.ll_wx);
        tvWxSet = root.findViewById(R.id.tv_wx_set);
        vReceive = root.findViewById(R.id.v_receive);
        llQuestion = root.findViewById(R.id.ll_question);
        tvShare = root.findViewById(R.id.tv_share);
    }

    public View getRoot() {
        return root;
    }

    /**
     * The layout is inflated with no parent and attachToParent false. The root's layout_
     * attributes therefore have no parent to apply to until the caller places the root, for
     * example through setContentView.
     */
    public static CircleSettingBinding inflate(LayoutInflater inflater) {
        return new CircleSettingBinding(inflater.inflate(R.layout.circle_setting, null, false));
    }
}
