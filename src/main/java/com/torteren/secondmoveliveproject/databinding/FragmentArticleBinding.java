/*
 * Holds views of fragment_article that were already found elsewhere and passed into the public
 * constructor. There is no inflate or bind method here. The nested state_layout comes in as its
 * own StateLayoutBinding, and the refresh layout and list sit alongside it.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The views of fragment_article.xml, found by ArticleFragment itself.
 */
public final class FragmentArticleBinding {
    public final NestedScrollView rootView;
    public final StateLayoutBinding inNull;
    public final ImageView ivRefresh;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final NestedScrollView scrollView;

    /**
     * The constructor only stores its arguments and performs no lookup or type check. Whatever the
     * caller passes is kept as given, including null.
     */
    public FragmentArticleBinding(NestedScrollView rootView, StateLayoutBinding inNull, ImageView ivRefresh,
                                  RecyclerView recyclerView, SmartRefreshLayout refreshLayout, NestedScrollView scrollView) {
        this.rootView = rootView;
        this.inNull = inNull;
        this.ivRefresh = ivRefresh;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
    }
}
