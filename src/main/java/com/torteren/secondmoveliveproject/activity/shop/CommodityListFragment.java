/*
 * Shows one category's goods in a two-column staggered grid and loads them page by page from the
 * server. Page 0 is requested during initView and replaces the list; each load-more asks for the
 * next page and appends it. pageIndex is shared by the load-more listener, the reload button and
 * the error callback, which moves it back after a failed page. The refresh layout's indicators are
 * closed from the network callbacks, and the failure panel and no-data view appear only when the
 * list is empty.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.bean.GoodsinfoBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommodityListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.load_failure)
    LinearLayout loadFailure;

    /**
     * Held so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    private GoodsAdapter adapter;
    private ArrayList<GoodsinfoBean> list;
    private String categoryId;
    private int extraParam;
    /**
     * Index of the last page requested; page 0 is the one that replaces the list.
     */
    int pageIndex = 0;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.view_refresh_default;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's annotated fields to the view returned by super.onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void initView() {
        // Without arguments, categoryId stays null and is put into the request as gcId unchanged.
        if (getArguments() != null) {
            categoryId = getArguments().getString("param1");
            extraParam = getArguments().getInt("param2");
        }
        list = new ArrayList<>();
        adapter = new GoodsAdapter(list);
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Starts the refresh animation without firing a refresh listener; the loadPage call at the
        // end of this method supplies the data, and its callback closes the animation.
        refreshLayout.autoRefreshAnimationOnly();

        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The failure panel appears only when an error leaves the list empty; hiding it
                // and loading pageIndex again retries from there.
                loadFailure.setVisibility(View.GONE);
                loadPage(pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is bumped before the request. If page 2 fails, onError sets it back to
                // 1, and the next pull bumps it to 2 again.
                pageIndex++;
                loadPage(pageIndex);
            }
        });
        loadPage(pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    final class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item gets a dp_10 gap on its left and bottom; top and right keep the values
            // super set.
            outRect.bottom = outRect.left = getResources().getDimensionPixelSize(R.dimen.dp_10);
        }
    }

    void loadPage(final int page) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("gcId", categoryId);
        stringMap.put("currentPage", String.valueOf(page));
        final PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_GOODSLIST);
        postRequest.params(stringMap);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // The view may be gone, its fields unbound, before the reply arrives.
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // The failed page is asked for again by the next load.
                if (page > 0) pageIndex = page - 1;
                if (list.isEmpty()) loadFailure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String data) {
                if (refreshLayout == null) return;
                // Both indicators close after a 1000 ms delay.
                refreshLayout.finishRefresh(1000);
                refreshLayout.finishLoadMore(1000, false, false);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // Only page 0 clears the list, so a first load replaces it while later
                        // pages append.
                        if (page == 0) list.clear();
                        list.addAll(new Gson().<List<GoodsinfoBean>>fromJson(jsonObject.optJSONArray("data").toString(),
                                new TypeToken<List<GoodsinfoBean>>() {
                                }.getType()));
                        adapter.notifyDataSetChanged();
                    }
                    // Checked after every successful reply, including a non-zero code, so an empty
                    // first page shows the no-data view.
                    if (list.isEmpty()) {
                        noDataContainer.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
