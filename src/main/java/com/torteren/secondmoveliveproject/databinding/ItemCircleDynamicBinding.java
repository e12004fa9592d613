/*
 * Inflates one item_circle_dynamic row and resolves about thirty views in the private constructor:
 * author, badges, text, voice, photos, video, payment, position, circle, time, counts, comment,
 * like and reject. The static inflate method takes the parent and attach flag, so a RecyclerView
 * adapter can create rows against its list. Widgets whose content the adapter sets are typed
 * concretely. Views that are only toggled or clicked are plain View.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

/**
 * The views of item_circle_dynamic.xml that the code uses (hand-written view binding).
 */
public final class ItemCircleDynamicBinding {
    private final View root;
    /**
     * This field is looked up by id root_view. View.findViewById checks the view itself first, so
     * if the inflated root carries that id, this field and root are the same object.
     */
    public final View rootView;
    public final ImageView ivAvatar;
    public final TextView tvNick;
    public final View tvTop;
    public final View tvEssence;
    public final View tvMoney;
    public final View ivFollow;
    public final TextView tvTitle;
    public final TextView tvContent;
    public final View llVoice;
    public final TextView tvVoiceTime;
    public final View ivImageLock;
    /**
     * The photo grid is a nested RecyclerView, so each row needs its own adapter and layout
     * manager from the caller.
     */
    public final RecyclerView rvPhoto;
    public final View rlVideo;
    public final ImageView ivVideoCover;
    public final View ivVideoLock;
    public final View llPay;
    public final TextView tvMoneyNum;
    public final TextView tvBuyUserNum;
    public final TextView tvBuyMoney;
    public final TextView tvPrice;
    public final View llPosition;
    public final TextView tvPosition;
    public final View llCircle;
    public final TextView tvCircleName;
    public final TextView tvTime;
    public final TextView tvBrowseCount;
    public final View tvReject;
    public final View tvComment;
    public final View llLike;
    public final ImageView ivLike;
    public final TextView tvLaudCount;

    /**
     * Lookups search only this row's tree. An id missing from the layout leaves its field null,
     * and callers touching that field would then throw.
     */
    private ItemCircleDynamicBinding(View root) {
        this.root = root;
        rootView = root.findViewById(R.id.root_view);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvNick = root.findViewById(R.id.tv_nick);
        tvTop = root.findViewById(R.id.tv_top);
        tvEssence = root.findViewById(R.id.tv_essence);
        tvMoney = root.findViewById(R.id.tv_money);
        ivFollow = root.findViewById(R.id.iv_follow);
        tvTitle = root.findViewById(R.id.tv_title);
        tvContent = root.findViewById(R.id.tv_content);
        llVoice = root.findViewById(R.id.ll_voice);
        tvVoiceTime = root.findViewById(R.id.tv_voice_time);
        ivImageLock = root.findViewById(R.id.iv_image_lock);
        rvPhoto = root.findViewById(R.id.rv_photo);
        rlVideo = root.findViewById(R.id.rl_video);
        ivVideoCover = root.findViewById(R.id.iv_video_cover);
        ivVideoLock = root.findViewById(R.id.iv_video_lock);
        llPay = root.findViewById(R.id.ll_pay);
        tvMoneyNum = root.findViewById(R.id.tv_money_num);
        tvBuyUserNum = root.findViewById(R.id.tv_buy_user_num);
        tvBuyMoney = root.findViewById(R.id.tv_buy_money);
        tvPrice = root.findViewById(R.id.tv_price);
        llPosition = root.findViewById(R.id.ll_position);
        tvPosition = root.findViewById(R.id.tv_position);
        llCircle = root.findViewById(R.id.ll_circle);
        tvCircleName = root.findViewById(R.id.tv_circle_name);
        tvTime = root.findViewById(R.id.tv_time);
        tvBrowseCount = root.findViewById(R.id.tv_browse_count);
        tvReject = root.findViewById(R.id.tv_reject);
        tvComment = root.findViewById(R.id.tv_comment);
        llLike = root.findViewById(R.id.ll_like);
        ivLike = root.findViewById(R.id.iv_like);
        tvLaudCount = root.findViewById(R.id.tv_laud_count);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Passing parent gives the root LayoutParams from the parent's type. With attachToParent true,
     * LayoutInflater.inflate returns the parent instead of the row, so root and every lookup would
     * refer to the parent. RecyclerView also rejects item views that are already attached, so
     * adapters pass false.
     */
    public static ItemCircleDynamicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemCircleDynamicBinding(inflater.inflate(R.layout.item_circle_dynamic, parent, attachToParent));
    }
}
