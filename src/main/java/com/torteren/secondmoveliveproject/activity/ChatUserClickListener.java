/*
 * Opens a private chat with the user shown in the user-info popup, and closes that popup before
 * the chat screen starts.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

final class ChatUserClickListener implements View.OnClickListener {
    final VideoLiveRoomMasterActivity activity;

    ChatUserClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.userInfoPopup.dismiss();
        // The chat id is getTengxuncode turned into a string by appending an empty string, and the
        // nick is passed with it. Both come from the activity's roomUserDataBean, so that bean
        // must be loaded before this click.
        ChatActivity.startChat(activity, activity.roomUserDataBean.getData().getTengxuncode() + "", activity.roomUserDataBean.getData().getNick());
    }
}
