package com.torteren.secondmoveliveproject.activity.videolive;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 房间管理员: opened from the seat popup with the room's extras.
 */
public class RoomAdminAllListActivity extends AppCompatActivity {
}
