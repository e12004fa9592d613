package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VoiceRoomNewAudienceActivity$17$1 implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity$17 adapter;
    final int position;



    VoiceRoomNewAudienceActivity$17$1(VoiceRoomNewAudienceActivity$17 adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Drops the request at this row's position from the list, then redraws the rows.
        adapter.activity.applyList.remove(position);
        adapter.notifyDataSetChanged();
    }
}
