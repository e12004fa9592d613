/*
 * Takes the user off the given seat by writing that seat's group attribute directly through the IM
 * group manager. The attribute gets status 0 and an empty user while keeping the seat's current
 * mute flag. Roles 1 and 2 get a no-permission toast, and nothing is written.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.room.codec.SeatAttributeCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.seat.SeatBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

/**
 * 踢下麦
 */
final class AudienceKickSeatClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;
    final int position;

    AudienceKickSeatClickListener(VoiceRoomNewAudienceActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.userDetail.getData().getRoomrole() == 2 || this.activity.userDetail.getData().getRoomrole() == 1) {
            ToastUtils.showToast("暂无权限!");
            return;
        }
        // position is both the index into seatBeans and the seat index passed to the codec, so it
        // must be valid for seatBeans.
        SeatBean seatBean = this.activity.seatBeans.get(this.position);
        SeatAttributes seatAttributes = new SeatAttributes();
        seatAttributes.status = 0;
        // Copying isMute keeps a muted seat muted after it is emptied.
        seatAttributes.mute = seatBean.isMute;
        seatAttributes.user = "";
        HashMap<String, String> encode = SeatAttributeCodec.encode(this.position, seatAttributes);
        // The write targets the group keyed by activity.tengxunCode, replacing only the attributes
        // produced for this seat.
        V2TIMManager.getGroupManager().setGroupAttributes(this.activity.tengxunCode, encode, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToast("踢下麦失败!");
            }

            @Override
            public void onSuccess() {
            }
        });
        // The popup closes right away, without waiting for the attribute write; a failed write
        // shows a toast. Nothing is refreshed on success.
        this.activity.popupWindow.dismiss();
    }
}
