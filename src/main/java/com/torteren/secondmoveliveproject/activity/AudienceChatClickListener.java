/*
 * Closes the user popup, then opens a private chat with the user it shows. The chat is started
 * with that user's tengxuncode and nick, both made into strings, plus the tag "audience".
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

/**
 *私信
 */
final class AudienceChatClickListener implements View.OnClickListener {
    final VoiceRoomNewAudienceActivity activity;

    AudienceChatClickListener(VoiceRoomNewAudienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        ChatActivity.startChat(activity,activity.userDetail.getData().getTengxuncode() + "",activity.userDetail.getData().getNick(),"audience");

    }
}
