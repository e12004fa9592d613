package com.torteren.secondmoveliveproject.activity.videolive;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 房间设置: opened from the live room's menu.
 */
public class RoomSettingActivity extends AppCompatActivity {
}
