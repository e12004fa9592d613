/*
 * Binds each entry of the activity's applyList into a row of the seat-request list, showing its
 * rank, picture, name, id and sex icon, and wires a reject and a consent button per row. onBind
 * reads rows from activity.applyList, not from the list handed to the base constructor, so every
 * bound position must be a valid index into applyList. The reject and consent buttons are shown
 * only while activity.isAnchor is true.
 */
package com.torteren.secondmoveliveproject.activity;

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

/**
 * 申请等待上麦适配器
 */
final class AudienceApplyListAdapter extends BaseListAdapter {
    final VoiceRoomNewAudienceActivity activity;



    AudienceApplyListAdapter(VoiceRoomNewAudienceActivity activity,Context context, List list){
        super(context,list);
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType)
    {
        return R.layout.recy_wheatapplyfor_item;
    }

    @Override
    public void onBind(BaseViewHolder holder, final int position)
    {
        // Shows a one-based rank, so position 0 displays "1".
        holder.findTextView(R.id.tv_itemNum).setText("" + (position + 1));
        LinearLayout ll_isAnchorBt = (LinearLayout) holder.findView(R.id.ll_isAnchorBt);
        if (activity.isAnchor)
        {
            ll_isAnchorBt.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_isAnchorBt.setVisibility(View.GONE);
        }
        TextView consent = holder.findTextView(R.id.tv_consent);
        SimpleDraweeView image = (SimpleDraweeView) holder.findView(R.id.head_image_mine);
        TextView tv_NamePM = holder.findTextView(R.id.tv_NamePM);
        ImageView iv_SexPM = holder.findImageView(R.id.iv_SexPM);
        TextView tv_IDPM = holder.findTextView(R.id.tv_IDPM);
        // Prefixing with "" turns a null pic, name or id into the text "null" instead of throwing.
        ImageLoader2.display(activity, "" + activity.applyList.get(position).getPic(), image);
        tv_NamePM.setText("" + activity.applyList.get(position).getName());
        tv_IDPM.setText("ID:" + activity.applyList.get(position).getTXuserId());
        // Sex "1" gets the male icon, "2" the female icon and any other non-empty value the
        // default icon. A null or empty sex leaves the image view as it was.
        if (activity.applyList.get(position).getSex() != null && !activity.applyList.get(position).getSex().equals(""))
        {
            if (activity.applyList.get(position).getSex().equals("1"))
            {
                iv_SexPM.setImageResource(R.drawable.man_icon);
            }
            else if (activity.applyList.get(position).getSex().equals("2"))
            {
                iv_SexPM.setImageResource(R.drawable.girl_icon);
            }
            else
            {
                iv_SexPM.setImageResource(R.drawable.sex_icon_moren);
            }
        }

        // The listener keeps this bind-time position and later uses it as the index into
        // applyList.
        holder.findTextView(R.id.tv_jujueShang).setOnClickListener(new AudienceApplyRejectClickListener(this,position));


        // Consent is handled by a separate listener, built from the same adapter and position.
        consent.setOnClickListener(new AudienceApplyConsentClickListener(this,position));
    }
}
