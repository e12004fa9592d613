package com.torteren.secondmoveliveproject.activity.circle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 微信设置: opened from the circle screens with the circle's extras.
 */
public class CircleWChatSetActivity extends AppCompatActivity {
}
