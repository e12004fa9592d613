/*
 * Shows the nearby tab: getLayoutId names fragment_nearby, and initView gives the list a vertical
 * LinearLayoutManager and then puts the state view into its empty state. The three annotated
 * fields must be bound before initView touches them.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.utils.StateLayout;

import butterknife.BindView;

/**
 * The nearby tab: its list, refresh layout and state view, bound by NearbyFragment_ViewBinding.
 */
public class NearbyFragment extends BaseFragment {
    /**
     * These fields are package-private and not final, because the generated binder assigns them
     * from outside the class.
     */
    @BindView(R.id.recy_fujinView)
    RecyclerView recy_fujinView;
    @BindView(R.id.smartrefreshlayout_nearby)
    SmartRefreshLayout smartrefreshlayout_nearby;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby;
    }

    @Override
    public void initView() {
        recy_fujinView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The empty view is shown at once and unconditionally, whatever the list or refresh layout
        // hold.
        stateLayout.showEmptyView();
    }
}
