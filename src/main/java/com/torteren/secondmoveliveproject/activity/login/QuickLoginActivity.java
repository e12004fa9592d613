package com.torteren.secondmoveliveproject.activity.login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 快捷登录: opened when the login has expired.
 */
public class QuickLoginActivity extends AppCompatActivity {
}
