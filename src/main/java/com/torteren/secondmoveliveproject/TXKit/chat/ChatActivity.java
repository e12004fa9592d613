package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 私聊: the chat with one user, opened with the user's IM id, nick and the caller's identity.
 */
public class ChatActivity extends AppCompatActivity {

    public static void startChat(Context context, String chatId, String chatName, String identity) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("chatName", chatName);
        intent.putExtra("identity", identity);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startChat(Context context, String chatId, String chatName) {
        startChat(context, chatId, chatName, null);
    }
}
