/*
 * Rejects one application by removing it from the activity's applyList, then refreshes the
 * pending-count badge and redraws the list.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class ApplyRejectClickListener implements View.OnClickListener {
    private final ApplyListAdapter adapter;
    private final int position;

    ApplyRejectClickListener(ApplyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Removal shifts later entries down one index; the notifyDataSetChanged below rebinds the
        // rows, so their listeners get the new positions.
        adapter.activity.applyList.remove(position);
        // The badge shows the remaining count, e.g. "2" after removing one of three, and is hidden
        // when none remain.
        if (adapter.activity.applyList.size()>0){
            adapter.activity.tv_textPMNum.setVisibility(View.VISIBLE);
            adapter.activity.tv_textPMNum.setText(adapter.activity.applyList.size()+"");
        }else {
            adapter.activity.tv_textPMNum.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
