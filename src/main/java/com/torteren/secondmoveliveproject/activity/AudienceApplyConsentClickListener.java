/*
 * Handles the anchor's consent on one row of the seat-request list. It looks up the requested seat
 * and refuses if it is taken. Otherwise it writes that seat's group attribute with the applicant
 * on it, straight to the IM group named by tengxunCode. ApplyConsentCallback removes the request
 * and updates the badge only after the write succeeds.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.room.codec.SeatAttributeCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.seat.SeatBean;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

final class AudienceApplyConsentClickListener implements View.OnClickListener {
    final AudienceApplyListAdapter adapter;
    /**
     * Index into activity.applyList as it was when the row was bound.
     */
    final int position;

    AudienceApplyConsentClickListener(AudienceApplyListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        //从seatBeans中获取麦位
        SeatBean seatBean = adapter.activity.seatBeans.get(Integer.parseInt(adapter.activity.applyList.get(position).getMaiId()));
        // An occupied seat is not overwritten, and the request stays in the list.
        if (seatBean.isUsed)
        {
            ToastUtils.showToast("麦位已经有人了");
        }
        else
        {
            //同意上麦
            SeatAttributes seatAttributes = new SeatAttributes();
            // Status 1 with the applicant's IM id puts them on the seat, keeping the seat's mute
            // flag.
            seatAttributes.status = 1;
            seatAttributes.mute = seatBean.isMute;
            seatAttributes.user = adapter.activity.applyList.get(position).getTXuserId();
            // getMaiId is parsed as a seat index, so "2" writes the key "seat2". A non-numeric id
            // throws NumberFormatException.
            HashMap<String, String> encode = SeatAttributeCodec.encode(Integer.parseInt(adapter.activity.applyList.get(position).getMaiId()), seatAttributes);
            // The callback is built here, so it captures the request at this position before the
            // write finishes. On failure the request stays in the list and nothing is shown.
            V2TIMManager.getGroupManager().setGroupAttributes(adapter.activity.tengxunCode, encode, new ApplyConsentCallback(this));
        }
    }
}
