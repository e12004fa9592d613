/*
 * Closes the user popup and opens a chat with the user shown in it, passing that user's
 * getTengxuncode value as the chat id, their nickname and the "master" identity.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

final class ChatClickListener implements View.OnClickListener {
    private final VoiceRoomMasterActivity activity;

    ChatClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.userPopup.dismiss();

        ChatActivity.startChat(activity, activity.userDetail.getData().getTengxuncode()+ "", activity.userDetail.getData().getNick(), "master");

    }
}
