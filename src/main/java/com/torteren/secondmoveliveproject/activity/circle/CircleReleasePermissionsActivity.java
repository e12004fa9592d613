package com.torteren.secondmoveliveproject.activity.circle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 发布权限: opened from the circle screens with the circle's extras.
 */
public class CircleReleasePermissionsActivity extends AppCompatActivity {
}
