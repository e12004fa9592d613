/*
 * Handles the result of a live-room create request. Code 0 marks the room as created and lets the
 * activity continue its setup. Any other code exits the room and shows the code and description in
 * a toast.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.videoliveroom.core.LiveRoom;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

final class CreateRoomCallback implements LiveRoom.ActionCallback {
    final VideoLiveRoomMasterActivity activity;

    CreateRoomCallback(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(int code, String desc) {//code=0表示成功,其它都表示失败
        if (code == 0) {
            activity.roomCreated = true;
            activity.onRoomCreated();
        } else {
            activity.exitRoom();//退出房间
            String error = String.format("创建直播间错误, code=%s,error=%s", code, desc);
            ToastUtils.showToast(error);
        }
        // creatingRoom is cleared on both paths, so it stops reporting a pending create whatever
        // the result.
        activity.creatingRoom = false;
    }
}
