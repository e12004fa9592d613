/*
 * Handles a click on a seat in the seat popup. An occupied seat only shows a toast. For a free
 * seat in room mode 20, it first refreshes the seats through the controller and calls releaseSeat
 * if the refresh succeeds; in other modes it calls releaseSeat directly. If the refresh or the
 * release reports an error, it writes the seat's group attribute through the IM group manager as
 * status 0 with an empty user, keeping the mute flag, and calls releaseSeat again once that write
 * succeeds. The popup is dismissed on every path except the occupied one.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.room.codec.SeatAttributeCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.seat.SeatBean;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

final class SeatClickListener implements View.OnClickListener {
    private final VoiceRoomMasterActivity activity;
    private final int seatIndex;

    SeatClickListener(VoiceRoomMasterActivity activity, int seatIndex) {
        this.activity = activity;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onClick(View v) {
        // isUsed means the seat holds a user; the toast is shown and the popup stays open, because
        // this return skips the dismiss at the end.
        if (activity.seatBeans.get(seatIndex).isUsed) {
            ToastUtils.showToast("该麦位已被占用！");
            return;
        }
        // Mode 20 takes the refresh-first path; every other roomMode value goes straight to
        // releaseSeat.
        if (activity.roomMode==20){
            activity.voiceRoomController.refreshSeats(new VoiceRoomController.Callback() {
                @Override
                public void onResult(int code, String desc) {
                    if (code == 0) {
                        // The result of this release is ignored.
                        activity.voiceRoomController.releaseSeat(seatIndex, new VoiceRoomController.Callback() {
                            @Override
                            public void onResult(int code, String desc) {
                            }
                        });
                    } else {
                        SeatBean seat = activity.seatBeans.get(seatIndex);
                        // When the refresh fails, the seat's group attribute is written directly
                        // as status 0 with an empty user, keeping the seat's mute flag.
                        // releaseSeat runs only after that write succeeds.
                        SeatAttributes attributes = new SeatAttributes();
                        attributes.status = 0;
                        attributes.mute = seat.isMute;
                        attributes.user = "";
                        V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, SeatAttributeCodec.encode(seatIndex, attributes), new V2TIMCallback() {
                            // A failed attribute write is ignored, so releaseSeat is not called
                            // again on this path.
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                                activity.voiceRoomController.releaseSeat(seatIndex, new VoiceRoomController.Callback() {
                                    @Override
                                    public void onResult(int code, String desc) {

                                    }
                                });
                            }
                        });
                    }
                }
            });
        }else {
            activity.voiceRoomController.releaseSeat(seatIndex, new VoiceRoomController.Callback() {
                @Override
                public void onResult(int code, String desc) {
                    // Only a failed release triggers the attribute write; a successful one needs
                    // no further step.
                    if (code != 0) {
                        // Reads the mute flag from the local seat list when the callback runs, so
                        // the rewritten attribute keeps the seat's current mute state.
                        SeatBean seat = activity.seatBeans.get(seatIndex);
                        SeatAttributes attributes = new SeatAttributes();
                        attributes.status = 0;
                        attributes.mute = seat.isMute;
                        attributes.user = "";
                        // Written to the group named by tengxunCode, with the key and value built
                        // by SeatAttributeCodec for this seat index.
                        V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, SeatAttributeCodec.encode(seatIndex, attributes), new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                            }

                            @Override
                            public void onSuccess() {
                                // Calls releaseSeat again after the attribute write and ignores
                                // its result, so a second failure does not trigger another write.
                                activity.voiceRoomController.releaseSeat(seatIndex, new VoiceRoomController.Callback() {
                                    @Override
                                    public void onResult(int code, String desc) {

                                    }
                                });
                            }
                        });
                    }
                }
            });
        }


        // Dismissed on both mode paths, whatever result the callbacks report.
        activity.seatPopup.dismiss();
    }
}
