package com.torteren.secondmoveliveproject.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.shop.AddAddressActivity;
import com.torteren.secondmoveliveproject.activity.shop.AddressListActivity;
import com.torteren.secondmoveliveproject.activity.shop.CommodityListFragment;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.AppRun;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        AppRun.login(RuntimeEnvironment.getApplication(), 7, "买家", "0");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void addressListShowsRowsAndSetsTheDefault() {
        addAddress("张三", "1");
        addAddress("李四", "2");
        AddressListActivity list = openList(null);
        assertEquals("张三  13800000000", rowText(list, 0, R.id.tv_receiver));
        assertEquals("默认地址", rowText(list, 0, R.id.tv_default));
        row(list, 1).findViewById(R.id.tv_default).performClick();
        confirm();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("设为默认", rowText(list, 0, R.id.tv_default));
        assertEquals("默认地址", rowText(list, 1, R.id.tv_default));
    }

    @Test
    public void addedAddressWithThePickedAreaIsInTheNextList() throws Exception {
        AddressListActivity list = openList(null);
        click(list.findViewById(R.id.ll_bootom));
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, nextStarted()).setup().get();
        for (int i = 0; i < 500 && shadowMainLooper().isIdle(); i++) Thread.sleep(10); // cities load off the main thread
        shadowMainLooper().idle();
        click(add.findViewById(R.id.choose_city));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<ListView> columns = views(picker, ListView.class);
        columns.get(0).performItemClick(null, 2, 2);
        columns.get(1).performItemClick(null, 1, 1);
        columns.get(2).performItemClick(null, 2, 2);
        for (TextView text : views(picker, TextView.class)) if (text.getText().toString().equals("确定")) text.performClick();
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.edit_address)).getText().toString());
        fill(add, "赵六", "13900000000", "科技园1号");
        click(add.findViewById(R.id.ll_bootom));
        AppRun.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        AddressListActivity next = openList(nextStarted());
        assertEquals("广东省深圳市南山区科技园1号", rowText(next, 0, R.id.tv_address));
    }

    @Test
    public void updatedAddressReplacesItsRow() {
        addAddress("张三", "2");
        AddressListActivity list = openList(null);
        row(list, 0).performClick();
        AddAddressActivity update = Robolectric.buildActivity(AddAddressActivity.class, nextStarted()).setup().get();
        assertEquals("北京市北京市东城区", ((TextView) update.findViewById(R.id.edit_address)).getText().toString());
        ((EditText) update.findViewById(R.id.edit_Receiver)).setText("王五");
        click(update.findViewById(R.id.ll_bootom));
        AppRun.settle();
        AddressListActivity next = openList(nextStarted());
        assertEquals("王五  13800000000", rowText(next, 0, R.id.tv_receiver));
    }

    @Test
    public void eachEmptyFieldStopsTheSubmitWithItsPrompt() {
        Intent intent = new Intent().putExtra("type", "ADD").putExtra("bean", new AddressinfoBean());
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        String[][] steps = {{"", "", "请输入收货人姓名"}, {"赵六", "", "请输入收货人手机号"}, {"赵六", "139", "请输入收货人详细地址"}};
        for (String[] step : steps) {
            fill(add, step[0], step[1], "");
            click(add.findViewById(R.id.ll_bootom));
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        fill(add, "赵六", "139", "科技园1号");
        backend.stop();
        click(add.findViewById(R.id.ll_bootom));
        AppRun.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("添加失败"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deletingTheLastAddressShowsTheEmptyView() {
        addAddress("张三", "2");
        AddressListActivity list = openList(null);
        row(list, 0).performLongClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_data_container).getVisibility());
        assertEquals(0, count(openList(null)));
    }

    @Test
    public void chooseModeReturnsTheClickedAddress() {
        addAddress("张三", "2");
        AddressListActivity list = openList(new Intent().putExtra("from", "choose"));
        row(list, 0).performClick();
        assertEquals(3, shadowOf(list).getResultCode());
        assertEquals("张三", ((AddressinfoBean) shadowOf(list).getResultIntent().getSerializableExtra("bean")).getReceiver());
        assertTrue(list.isFinishing());
    }

    @Test
    public void goodsListShowsItsGoodsAndTheEmptyViewOnlyWhenThereAreNone() {
        View goods = openGoods("1");
        SmartRefreshLayout refresh = goods.findViewById(R.id.refreshLayout);
        RecyclerView items = goods.findViewById(R.id.recyclerView);
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(3, items.getAdapter().getItemCount());
        refresh.autoLoadMore();
        shadowMainLooper().idleFor(Duration.ofSeconds(1));
        AppRun.settle();
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals(View.GONE, goods.findViewById(R.id.no_data_container).getVisibility());
        assertEquals(View.VISIBLE, openGoods("9").findViewById(R.id.no_data_container).getVisibility());
    }

    @Test
    public void aFailedGoodsLoadOffersAReloadAndALateReplyAfterLeavingIsDropped() {
        backend.stop();
        View goods = openGoods("1");
        assertEquals(RefreshState.None, ((SmartRefreshLayout) goods.findViewById(R.id.refreshLayout)).getState());
        assertEquals(View.VISIBLE, goods.findViewById(R.id.load_failure).getVisibility());
        backend = BackendServer.start();
        goods.findViewById(R.id.btn_reload).performClick();
        AppRun.settle();
        assertEquals(3, ((RecyclerView) goods.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, goods.findViewById(R.id.load_failure).getVisibility());

        CommodityListFragment left = addGoods("1");
        left.getParentFragmentManager().beginTransaction().remove(left).commitNow();
        AppRun.settle();
    }

    /** The goods list of a category, as a shop page adds it, its first page asked for. */
    private static CommodityListFragment addGoods(String categoryId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommodityListFragment goods = new CommodityListFragment();
        Bundle args = new Bundle();
        args.putString("param1", categoryId);
        goods.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, goods).commitNow();
        return goods;
    }

    /** The goods list of a category with its first page loaded. */
    private static View openGoods(String categoryId) {
        CommodityListFragment goods = addGoods(categoryId);
        AppRun.settle();
        shadowMainLooper().idleFor(Duration.ofSeconds(2));
        return goods.requireView();
    }

    private static void addAddress(String receiver, String status) {
        EasyHttp.post(BaseNetWorkAllApi.APP_ADD_ADDRESS).params(Map.of("access_token", "token-7", "receiver", receiver,
                "mobile", "13800000000", "address", "长安街1号", "provinceId", "110000", "cityId", "110100",
                "townId", "110101", "status", status)).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
            }
        });
        AppRun.settle();
    }

    private static AddressListActivity openList(Intent intent) {
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        AppRun.settle();
        return list;
    }

    private static int count(AddressListActivity list) {
        return ((RecyclerView) list.findViewById(R.id.recy_address)).getAdapter().getItemCount();
    }

    private static View row(AddressListActivity list, int index) {
        RecyclerView rows = list.findViewById(R.id.recy_address);
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        rows.measure(exactly, exactly);
        rows.layout(0, 0, 1000, 1000);
        return rows.getChildAt(index);
    }

    private static String rowText(AddressListActivity list, int index, int id) {
        return ((TextView) row(list, index).findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    /** A ButterKnife-bound click; the idle lets the debouncer take the next one. */
    private static void click(View view) {
        view.performClick();
        shadowMainLooper().idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void fill(AddAddressActivity add, String receiver, String phone, String detail) {
        ((EditText) add.findViewById(R.id.edit_Receiver)).setText(receiver);
        ((EditText) add.findViewById(R.id.edit_telphone)).setText(phone);
        ((EditText) add.findViewById(R.id.edit_indoaddress)).setText(detail);
    }

    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
