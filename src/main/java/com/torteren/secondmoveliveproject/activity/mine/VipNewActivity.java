package com.torteren.secondmoveliveproject.activity.mine;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 开通会员: opened where a VIP-only action is refused.
 */
public class VipNewActivity extends AppCompatActivity {
}
