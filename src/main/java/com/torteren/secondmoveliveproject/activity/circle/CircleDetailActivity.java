package com.torteren.secondmoveliveproject.activity.circle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 圈子详情: opened from the circle screens with the circle's extras.
 */
public class CircleDetailActivity extends AppCompatActivity {
}
