package com.torteren.secondmoveliveproject.activity.circle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 修改圈子资料: opened from the circle screens with the circle's extras.
 */
public class CircleModifyProfileActivity extends AppCompatActivity {
}
