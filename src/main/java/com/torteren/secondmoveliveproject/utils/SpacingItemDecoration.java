/*
 * A RecyclerView decoration that reserves a fixed gap, in pixels, under every item.
 */
package com.torteren.secondmoveliveproject.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space below each row.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last item gets the gap too.
        outRect.bottom = space;
    }
}
