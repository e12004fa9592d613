package com.torteren.secondmoveliveproject.activity.circle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 加入圈子: opened from the circle screens with the circle's extras.
 */
public class CircleJoinActivity extends AppCompatActivity {
}
