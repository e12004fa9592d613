/*
 * Handles the result of a take-seat request for one position. On success it asks the controller to
 * refresh that seat. On failure it writes a status-0, empty-user attribute for the position to the
 * IM group, and refreshes the seat only if that write succeeds. Every refresh callback ignores its
 * result.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.room.codec.SeatAttributeCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.seat.SeatBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

final class TakeSeatCallback implements VoiceRoomController.Callback {
    final VoiceRoomNewAudienceActivity activity;
    final int position;

    TakeSeatCallback(VoiceRoomNewAudienceActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResult(int code, String msg) {
        // The return keeps the rollback below from running after a success.
        if (code == 0) {
            this.activity.voiceRoomController.refreshSeat(this.position, new VoiceRoomController.Callback() {
                @Override
                public final void onResult(int code, String msg) {
                }
            });
            return;
        }
        // 失败时清空该麦位的用户
        SeatBean seatBean = this.activity.seatBeans.get(this.position);
        SeatAttributes seatAttributes = new SeatAttributes();
        seatAttributes.status = 0;
        // The mute flag is copied from the local seatBeans entry, so the rollback clears only the
        // occupant and status.
        seatAttributes.mute = seatBean.isMute;
        seatAttributes.user = "";
        HashMap<String, String> encode = SeatAttributeCodec.encode(this.position, seatAttributes);
        // If this write fails, nothing is refreshed and nothing is shown.
        V2TIMManager.getGroupManager().setGroupAttributes(this.activity.tengxunCode, encode, new V2TIMCallback() {
            @Override
            public final void onError(int code, String desc) {
            }

            @Override
            public final void onSuccess() {
                activity.voiceRoomController.refreshSeat(position, new VoiceRoomController.Callback() {
                    @Override
                    public final void onResult(int code, String msg) {
                    }
                });
            }
        });
    }
}
