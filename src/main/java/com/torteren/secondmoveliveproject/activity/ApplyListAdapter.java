/*
 * Binds the activity's applyList into rows of the seat-application list. Each row shows a 1-based
 * number, avatar, name, ID and sex icon, and only the anchor sees the accept and reject buttons.
 * Rows read their data from the activity's applyList by position. Each bind attaches new accept
 * and reject listeners that carry that row's position back to the activity.
 */
package com.torteren.secondmoveliveproject.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseListAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;

import java.util.List;

final class ApplyListAdapter extends BaseListAdapter {
    /**
     * Shared with the click listeners, which reach seatBeans, applyList, the badge and the
     * controller through it.
     */
    final VoiceRoomMasterActivity activity;

    ApplyListAdapter(VoiceRoomMasterActivity activity, Context mContext, List mDatas) {
        super(mContext, mDatas);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recy_wheatapplyfor_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBind(BaseViewHolder holder, int position) {
        // Position is zero-based, so the first row shows "1".
        holder.findTextView(R.id.tv_itemNum).setText((position+1) + "");
        LinearLayout ll_isAnchorBt = (LinearLayout) holder.findView(R.id.ll_isAnchorBt);
        // The accept and reject buttons are shown only when the activity's isAnchor flag is set;
        // otherwise the whole button container is GONE.
        if (activity.isAnchor) {
            ll_isAnchorBt.setVisibility(View.VISIBLE);
        } else {
            ll_isAnchorBt.setVisibility(View.GONE);
        }

        TextView tv_consent = holder.findTextView(R.id.tv_consent);
        SimpleDraweeView head_image = (SimpleDraweeView) holder.findView(R.id.head_image_mine);
        TextView tv_Name = holder.findTextView(R.id.tv_NamePM);
        ImageView iv_Sex = holder.findImageView(R.id.iv_SexPM);
        TextView tv_IDRoom = holder.findTextView(R.id.tv_IDPM);

        // Appending "" turns a null picture, name or id into the text "null" instead of throwing,
        // e.g. "ID:null" for a missing id.
        ImageLoader2.display(activity, activity.applyList.get(position).getPic() + "", head_image);
        tv_Name.setText(activity.applyList.get(position).getName() + "");
        tv_IDRoom.setText("ID:" + activity.applyList.get(position).getTXuserId());

        // Sex "1" selects the male icon, "2" the female icon, and any other non-empty value the
        // default icon; a null or empty value leaves the icon as it was.
        if (activity.applyList.get(position).getSex() != null){
            if (!activity.applyList.get(position).getSex().equals("")) {
                if (activity.applyList.get(position).getSex().equals("1")) {
                    iv_Sex.setImageResource(R.drawable.man_icon);
                } else if (activity.applyList.get(position).getSex().equals("2")) {
                    iv_Sex.setImageResource(R.drawable.girl_icon);
                } else {
                    iv_Sex.setImageResource(R.drawable.sex_icon_moren);
                }
            }
        }

        // New listeners are created on every bind, and each captures this row's position at bind
        // time.
        holder.findTextView(R.id.tv_jujueShang).setOnClickListener(new ApplyRejectClickListener(this, position));
        tv_consent.setOnClickListener(new ApplyAcceptClickListener(this, position));
    }
}
