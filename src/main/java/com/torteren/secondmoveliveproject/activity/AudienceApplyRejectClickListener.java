/*
 * Removes one seat request from the activity's waiting list when its reject button is tapped, then
 * redraws the list.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class AudienceApplyRejectClickListener implements View.OnClickListener {
    final AudienceApplyListAdapter adapter;
    final int position;



    AudienceApplyRejectClickListener(AudienceApplyListAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Removes by the index captured at bind time. Only the local list changes; no message is
        // sent.
        adapter.activity.applyList.remove(position);
        adapter.notifyDataSetChanged();
    }
}
