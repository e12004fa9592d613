package com.torteren.secondmoveliveproject.activity.circle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 签到设置: opened from the circle screens with the circle's extras.
 */
public class CircleSignInSettingActivity extends AppCompatActivity {
}
