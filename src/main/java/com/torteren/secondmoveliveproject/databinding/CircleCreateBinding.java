/*
 * Groups a refresh layout and its list, passed in by the caller rather than looked up, so nothing
 * here inflates or searches views.
 */
package com.torteren.secondmoveliveproject.databinding;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The views of fragment_msg_circle_create.xml (hand-written view binding, built by its fragment).
 */
public final class CircleCreateBinding {
    private final SmartRefreshLayout root;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout smartRefresh;

    /**
     * root and smartRefresh share a type and may be the same object; neither argument is checked
     * for null.
     */
    public CircleCreateBinding(SmartRefreshLayout root, RecyclerView recyclerView, SmartRefreshLayout smartRefresh) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.smartRefresh = smartRefresh;
    }

    public SmartRefreshLayout getRoot() {
        return root;
    }
}
