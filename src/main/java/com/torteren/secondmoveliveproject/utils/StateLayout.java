package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The view shown over an empty or failed list.
 */
public class StateLayout extends FrameLayout {
    private final TextView tipView;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts the empty text in place; whether the layout shows stays with the caller. */
    public void showEmptyView() {
        tipView.setText("暂无数据");
    }

    public void showErrorView() {
        tipView.setText("加载失败");
        setVisibility(View.VISIBLE);
    }
}
