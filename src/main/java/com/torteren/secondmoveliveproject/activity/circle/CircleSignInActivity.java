package com.torteren.secondmoveliveproject.activity.circle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 签到: opened from the circle screens with the circle's extras.
 */
public class CircleSignInActivity extends AppCompatActivity {
}
