/*
 * Handles accepting one entry in the seat-application list. It checks that the requested seat is
 * free and asks the voice room controller to invite the applicant to that seat. It then records
 * the invitation in the activity's pending invitations under the applicant's user id. The result
 * arrives later in InviteCallback, which reaches the adapter through this listener.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.utils.ToastUtils;

final class ApplyAcceptClickListener implements View.OnClickListener {
    /**
     * Package-visible so InviteCallback can reach the adapter and, through it, the activity.
     */
    final ApplyListAdapter adapter;
    private final int position;

    ApplyAcceptClickListener(ApplyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The applicant's getMaiId value is parsed as an index into seatBeans, so a non-numeric or
        // out-of-range value throws here; an occupied seat gets a toast and nothing is sent.
        if (adapter.activity.seatBeans.get(Integer.parseInt(adapter.activity.applyList.get(position).getMaiId())).isUsed) {
            ToastUtils.showToast("这个麦位已经有人了");
            return;
        }
        VoiceRoomMasterActivity.SeatInvitation invitation = new VoiceRoomMasterActivity.SeatInvitation();
        invitation.inviteUserId = adapter.activity.applyList.get(position).getTXuserId();
        invitation.seatIndex = Integer.parseInt(adapter.activity.applyList.get(position).getMaiId());
        adapter.activity.voiceRoomController.inviteToSeat(invitation.seatIndex, invitation.inviteUserId,new InviteCallback(this));
        // Stored under the applicant's user id in the activity's pending invitations.
        adapter.activity.pendingInvites.put(invitation.inviteUserId, invitation);
    }
}
