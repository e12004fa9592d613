/*
 * Toggles following of the user shown in the popup through the activity's setFollowState, passing
 * that user's id as a string.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VoiceFollowClickListener implements View.OnClickListener {
 private final VoiceRoomMasterActivity activity;

 VoiceFollowClickListener(VoiceRoomMasterActivity activity) {
  this.activity = activity;
 }

 @Override
 public void onClick(View v) {
  // Follow state 1 sends "2" and state 2 sends "1"; any other value does nothing.
  if (activity.userDetail.getData().getGuanzhuState() == 1) {
   activity.setFollowState(activity.userDetail.getData().getId()+ "", "2");
  } else if (activity.userDetail.getData().getGuanzhuState() == 2) {
   activity.setFollowState(activity.userDetail.getData().getId()+ "", "1");
  }
 }
}
