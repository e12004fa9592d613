/*
 * Shows the user's saved addresses and handles picking, editing, deleting and marking one as
 * default. The list is fetched in onResume, so it reloads whenever the screen comes back to the
 * front, such as after the add or edit screen. The set-default flow calls onResume directly to
 * refetch. A tap returns the tapped address as the result when the screen was opened with from set
 * to "choose"; otherwise it opens the edit screen. Delete and set-default both ask for
 * confirmation and post to the server before changing what is shown.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;
import com.torteren.secondmoveliveproject.utils.SpacingItemDecoration;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import www.linwg.org.lib.LCardView;

public class AddressListActivity extends BaseActivity {
    @BindView(R.id.recy_address)
    RecyclerView recyAddress;
    @BindView(R.id.text_add)
    TextView textAdd;
    @BindView(R.id.ll_bootom)
    LCardView llBootom;

    /**
     * mList is created once and handed to the adapter. Later changes mutate it in place and are
     * followed by a notify call so the list redraws.
     */
    private AddressAdapter adapter;
    private List<AddressinfoBean> mList;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.no_data_container)
    FrameLayout noDataContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        // The cast holds because mList was just built as an ArrayList.
        adapter = new AddressAdapter((ArrayList<AddressinfoBean>) mList);
        recyAddress.setLayoutManager(new LinearLayoutManager(AddressListActivity.this));
        recyAddress.setAdapter(adapter);

        recyAddress.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_15)));

        adapter.onAddressListener = new AddressAdapter.OnAddressListener() {
            @Override
            public void onAddressClicklistener(View view, AddressinfoBean item) {
                // The extra may be absent, so it is checked for null before it is compared.
                if (getIntent().getStringExtra("from") != null &&
                        getIntent().getStringExtra("from").equals("choose")) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", item);
                    // A caller that started this screen for a result gets result code 3, with the
                    // address under "bean".
                    setResult(3, intent);
                    finish();
                } else {
                    AddAddressActivity.start("update", item);
                }

            }

            @Override
            public void onAddressLongClickListener(View view, AddressinfoBean item) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddressListActivity.this); //先得到构造器
                builder.setTitle("提示"); //设置标题
                builder.setMessage("确定要删除此地址吗?"); //设置内容
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showLoading();
                        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_DELETE_ADDRESS);
                        postRequest.params("userId", "" + userDataBean.userId);
                        postRequest.params("addressId", "" + item.getId());
                        postRequest.execute(new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                hideLoading();
                                ToastUtils.showToast("删除失败" + e.toString());
                            }

                            @Override
                            public void onSuccess(String data) {
                                hideLoading();
                                ToastUtils.showToast("删除成功");
                                // The position is taken before removal because notifyItemRemoved
                                // needs the item's old index, and the item can no longer be found
                                // once it has been removed.
                                int position = mList.indexOf(item);
                                mList.remove(item);
                                adapter.notifyItemRemoved(position);
                                if (mList == null || mList.size() == 0)
                                    noDataContainer.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show(); //创建dialog并显示

            }

            @Override
            public void onSetDefaultListener(View view, AddressinfoBean item) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddressListActivity.this); //先得到构造器
                builder.setTitle("提示"); //设置标题
                builder.setMessage("确定要将此地址设为默认地址吗?"); //设置内容
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showLoading();
                        // Toggles the flag: an address with status 2 is sent as "1", and any other
                        // status is sent as "2".
                        String status = "2";
                        if (item.getStatus() == 2)
                            status = "1";
                        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_ADD_ADDRESS);
                        postRequest.params("userId", "" + userDataBean.userId);
                        postRequest.params("addressId", "" + item.getId());
                        postRequest.params("status", status);
                        postRequest.execute(new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                hideLoading();
                                ToastUtils.showToast("设置失败" + e.toString());
                            }

                            @Override
                            public void onSuccess(String data) {
                                hideLoading();
                                ToastUtils.showToast("设置成功");
                                // Calls onResume directly to refetch the list so the changed flag
                                // shows; this also runs super.onResume again.
                                onResume();

                            }
                        });
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show(); //创建dialog并显示
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts only userId. The reply is read as JSON with a code field and, on code 0, a list
        // array of addresses.
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_ADD_ADDRESS);
        postRequest.params("userId", "" + userDataBean.userId);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                ToastUtils.showToast("错误" + e.toString());
            }

            @Override
            public void onSuccess(String data) {
                hideLoading();
                // Cleared before parsing, so each fetch replaces the shown addresses instead of
                // appending to them.
                mList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("code") == 0) {

                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<AddressinfoBean>>() {
                        }.getType();
                        List<AddressinfoBean> list = gson.fromJson(jsonObject.optJSONArray("list").toString(), listType);
                        mList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // The empty-state view is shown for an empty reply and hidden otherwise,
                        // which also undoes a show left by an earlier delete.
                        if (mList == null || mList.size() == 0)
                            noDataContainer.setVisibility(View.VISIBLE);
                        else
                            noDataContainer.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showToast("接口调用失败");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    ToastUtils.showToast("数据处理失败" + e1.toString());
                }
            }
        });
    }

    @OnClick({R.id.ll_bootom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bootom:
                // A blank bean is passed because start puts the item into the intent in every
                // mode; type "ADD" keeps the add screen out of edit mode.
                AddAddressActivity.start("ADD", new AddressinfoBean());
                break;
        }
    }
}
