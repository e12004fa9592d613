package com.torteren.secondmoveliveproject.activity.circle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 圈子成员: opened from the circle screens with the circle's extras.
 */
public class CircleMemberActivity extends AppCompatActivity {
}
