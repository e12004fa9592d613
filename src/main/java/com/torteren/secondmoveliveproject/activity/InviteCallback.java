/*
 * Receives the controller's result for a seat invitation started by ApplyAcceptClickListener. On
 * success it refreshes the application list, and otherwise it shows a failure toast. It then
 * updates the count badge and closes the application popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;

final class InviteCallback implements VoiceRoomController.Callback{
    private final ApplyAcceptClickListener listener;

    InviteCallback(ApplyAcceptClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String desc) {
        // Code 0 counts as success; any other code is reported only through the toast.
        if (code == 0) {
            listener.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast("抱人上麦失败！");
        }
        // Runs for both outcomes, so the badge update and the popup dismissal do not depend on the
        // result.
        if (listener.adapter.activity.applyList.size()>0){
            listener.adapter.activity.tv_textPMNum.setVisibility(View.VISIBLE);
            listener.adapter.activity.tv_textPMNum.setText(listener.adapter.activity.applyList.size()+"");
        }else {
            listener.adapter.activity.tv_textPMNum.setVisibility(View.GONE);
        }
        listener.adapter.activity.applyPopup.dismiss();
    }
}
