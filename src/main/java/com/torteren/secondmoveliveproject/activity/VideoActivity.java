package com.torteren.secondmoveliveproject.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 视频播放: opened from a post with its video.
 */
public class VideoActivity extends AppCompatActivity {
}
