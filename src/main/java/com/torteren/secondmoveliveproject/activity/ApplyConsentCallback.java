package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class ApplyConsentCallback implements V2TIMCallback{

    final AudienceApplyConsentClickListener listener;
    /** The request being consented, taken when the write starts. */
    final RoomMessageDataBean.MessageDataBean apply;

    ApplyConsentCallback(AudienceApplyConsentClickListener listener){
        this.listener = listener;
        this.apply = listener.adapter.activity.applyList.get(listener.position);
    }

    @Override
    public void onError(int code, String msg)
    {
    }

    @Override
    public void onSuccess()
    {
        // Runs only after the server accepts the seat assignment. The request is then removed from
        // the waiting list by itself, as rows may have moved since the click.
        listener.adapter.activity.applyList.remove(apply);
        // The badge shows the remaining count, e.g. "3" when three requests are left, and hides
        // when the list becomes empty.
        if (listener.adapter.activity.applyList.size() > 0)
        {
            listener.adapter.activity.tv_textPMNum.setVisibility(View.VISIBLE);
            listener.adapter.activity.tv_textPMNum.setText("" + listener.adapter.activity.applyList.size());
        }
        else
        {
            listener.adapter.activity.tv_textPMNum.setVisibility(View.GONE);
        }
        listener.adapter.notifyDataSetChanged();
    }

}
