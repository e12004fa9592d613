/*
 * Opens RoomAdminAllListActivity from the seat popup for one seat, passing the full seat list, the
 * seat index, the room id and the master identity, then closes the seat popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.videolive.RoomAdminAllListActivity;

import java.io.Serializable;

final class SeatAdminClickListener implements View.OnClickListener {
    private final VoiceRoomMasterActivity activity;
    private final int seatIndex;

    SeatAdminClickListener(VoiceRoomMasterActivity activity, int seatIndex) {
        this.activity = activity;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onClick(View v) {
        // seatBeans is cast to Serializable, so the list and its SeatBean elements must be
        // serializable for the extra to be stored; the seat index and room id are sent as strings.
        activity.startActivity(new Intent(activity, RoomAdminAllListActivity.class)
                .putExtra("SeatEntityList", (Serializable) activity.seatBeans)
                .putExtra("positionWheat", seatIndex+"")
                .putExtra("isSeat", "Yes")
                .putExtra("userRoomId", activity.userRoomId+"")
                .putExtra("identity","master"));
        activity.seatPopup.dismiss();
    }
}
