/*
 * Starts the app on a screen holding one NearbyFragment in the fl_content container.
 */
package com.torteren.secondmoveliveproject.activity;

import android.os.Bundle;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.fragment.homeTwo.NearbyFragment;

/**
 * The launcher: shows the nearby tab.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // After the activity is recreated, the fragment manager restores the fragment already in
        // fl_content, so this check keeps a second NearbyFragment from stacking on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new NearbyFragment()).commit();
        }
    }

    @Override
    public void initData() {
    }
}
