package com.torteren.secondmoveliveproject.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 个人主页: opened with the user's extras.
 */
public class PersonalDetailsActivity extends AppCompatActivity {
}
