/*
 * Lets the user create a new shipping address or edit an existing one, then posts it to the
 * address endpoint. The screen is in edit mode when the launching intent's type is "update"; it
 * then fills the fields and region ids from the passed bean. City data from a bundled JSON asset
 * is parsed on the main thread. A worker thread then splits it into three index-aligned picker
 * levels and signals through the handler when they are complete, so the region picker opens only
 * once the lists are whole. Submitting checks the three text fields, sends the region ids and
 * default flag, and on success replaces the address list screen with a fresh one.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;
import com.torteren.secondmoveliveproject.bean.CityinfoBean;
import com.torteren.secondmoveliveproject.utils.AssetUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import www.linwg.org.lib.LCardView;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.text_add)
    TextView text_add;
    @BindView(R.id.edit_Receiver)
    EditText editReceiver;
    @BindView(R.id.edit_telphone)
    EditText editTelphone;
    @BindView(R.id.edit_address)
    TextView edit_address;
    @BindView(R.id.edit_indoaddress)
    EditText editIndoaddress;
    @BindView(R.id.ll_bootom)
    LCardView llBootom;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Last values taken from the form or from the edited bean; submit reads them again from the
     * fields, so whatever was typed last is what gets sent.
     */
    private String receiver;
    private String phone;
    private String detailAddress;
    /**
     * The three picker levels, aligned by index: cities.get(i) holds province i's cities, and
     * districts.get(i).get(j) holds the districts of city j in that province. The worker thread
     * fills them, so they must not be read until cityDataReady is set.
     */
    List<CityinfoBean> provinces = new ArrayList<>();
    ArrayList<ArrayList<CityinfoBean>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<CityinfoBean>>> districts = new ArrayList<>();
    /**
     * Province, city and district names joined with no separator and shown in the address field;
     * it is display text only and is not part of the request.
     */
    String fullAddress;
    /**
     * Created on the main thread, so cityDataReady is set on the same thread that onClick reads it
     * on. Only what == 2 has an effect; any other code falls through.
     */
    Handler mHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    cityDataReady = true;
                    break;
            }
        }
    };
    private boolean cityDataReady;
    private Thread cityLoadThread;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initData();
    }
    /**
     * Region ids sent when the screen is not in edit mode and the picker is never used; edit mode
     * replaces them with the bean's ids, and a picker choice replaces them again.
     */
    String provinceId = "110000";
    String cityId = "110100";
    String townId = "110101";
    /**
     * Default flag sent to the server: "1" when the checkbox is checked, "2" otherwise.
     */
    private String status = "2";
    private String id = null;
    @Override
    public void initView() {
        // Registered before the edit-mode block, so the setChecked calls there also update status:
        // a bean with status 1 yields "1", and any other value yields "2".
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked)
                    status = "1";
                else
                    status = "2";
            }
        });
        // Only the exact string "update" turns on edit mode; AddressListActivity opens new
        // addresses with "ADD", which keeps the default ids and an empty form.
        if (getIntent().getStringExtra("type").equals("update")) {
            text_add.setText("修改信息");
            AddressinfoBean bean = (AddressinfoBean) getIntent().getSerializableExtra("bean");
            receiver = bean.getReceiver();
            phone = bean.getMobile();
            detailAddress = bean.getAddress();
            provinceId = String.valueOf(bean.getProvinceId());
            cityId = String.valueOf(bean.getCityId());
            townId = String.valueOf(bean.getTownId());
            if (bean.getStatus() == 1) {
                checkbox.setChecked(true);
            } else {
                checkbox.setChecked(false);
            }
            editReceiver.setText(receiver);
            editTelphone.setText(phone);
            editIndoaddress.setText(detailAddress);
            // Rebuilt from the bean's nested province, city and town names so the address field
            // shows the saved region before the picker is used.
            fullAddress = bean.getProvince().getName() + bean.getCity().getName() + bean.getTown().getName();
            // Kept only for the update request, where it is sent as id.
            id = String.valueOf(bean.getId());
            edit_address.setText(fullAddress);
        }
        // The asset is parsed here on the main thread; only the split into picker levels runs on
        // the worker.
        String json = AssetUtils.getJson("city.json", AddAddressActivity.this);
        Type listType = new TypeToken<LinkedList<CityinfoBean>>() {
        }.getType();
        Gson gson = new Gson();
        final List<CityinfoBean> list = gson.fromJson(json, listType);
        // The null check stops a second initView call from starting another loader that would
        // append the same provinces a second time.
        if (cityLoadThread == null) {
            // builds the city and district levels for the picker off the main thread
            cityLoadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    provinces.addAll(list);
                    int provinceCount = provinces.size();
                    for (int i = 0; i < provinceCount; i++) {
                        ArrayList<CityinfoBean> provinceCities = new ArrayList<>();
                        ArrayList<ArrayList<CityinfoBean>> provinceDistricts = new ArrayList<>();
                        for (int j = 0; j < provinces.get(i).getList().size(); j++) {
                            provinceCities.add(provinces.get(i).getList().get(j));
                            ArrayList<CityinfoBean> cityDistricts = new ArrayList<>();
                            cityDistricts.addAll(provinces.get(i).getList().get(j).getList());

                            provinceDistricts.add(cityDistricts);
                        }
                        // A province with no cities gets one placeholder city so the second picker
                        // column is never empty.
                        if (provinceCities.size() == 0) {
                            CityinfoBean t = new CityinfoBean();
                            t.setText("辖区");
                            provinceCities.add(t);
                        }
                        // With no cities there are no district lists either, so the placeholder
                        // list is reused as the only district list. For such a province,
                        // cities.get(i) = [placeholder] and districts.get(i) = [[placeholder]],
                        // which keeps all three columns aligned.
                        if (provinceDistricts.size() == 0) {
                            provinceDistricts.add(provinceCities);
                        }
                        cities.add(provinceCities);
                        districts.add(provinceDistricts);
                    }
                    // Sent only after every province has been added to all three lists; the
                    // handler turns it into cityDataReady.
                    mHandler.sendEmptyMessage(2);
                }
            });
            cityLoadThread.start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initData() {
        mHandler.sendEmptyMessage(1);

    }

    /**
     * Starts the screen from the application context, which is not an activity, so
     * FLAG_ACTIVITY_NEW_TASK is required. In "update" mode item must be non-null, because initView
     * reads its fields.
     */
    public static void start(String type, AddressinfoBean item) {
        Intent intent = new Intent(BaseAppLication.getAppContext(), AddAddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("bean", item);
        BaseAppLication.getAppContext().startActivity(intent);
    }

    @OnClick({R.id.ll_bootom,R.id.choose_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_city:
                // The picker's lists are still being filled off the main thread until then.
                if (!cityDataReady) return;
                // The callback receives the selected index in each column. Each name and id falls
                // back to an empty string when its level's list is empty. Ids come from getValue;
                // names come from getText, or from getPickerViewText for the province.
                com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(AddAddressActivity.this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String provinceName = provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "";
                        String cityName = (cities.size() > 0 && cities.get(options1).size() > 0) ? cities.get(options1).get(options2).getText() : "";
                        String districtName = (cities.size() > 0 && districts.get(options1).size() > 0 && districts.get(options1).get(options2).size() > 0) ? districts.get(options1).get(options2).get(options3).getText() : "";
                        provinceId = (provinces.size() > 0 ? String.valueOf(provinces.get(options1).getValue()) : "");
                        cityId = (cities.size() > 0 && cities.get(options1).size() > 0 ? String.valueOf(cities.get(options1).get(options2).getValue()) : "");
                        townId = (cities.size() > 0 && districts.get(options1).size() > 0 && districts.get(options1).get(options2).size() > 0 ? String.valueOf(districts.get(options1).get(options2).get(options3).getValue()) : "");

                        fullAddress = provinceName + cityName + districtName;
                        edit_address.setText(fullAddress);
                    }
                });
                pickerBuilder.setTitleText("城市选择");
                pickerBuilder.setDividerColor(Color.BLACK);
                pickerBuilder.setCancelColor(getResources().getColor(R.color.textColor));
                pickerBuilder.setSubmitColor(getResources().getColor(R.color.textColor));
                pickerBuilder.setTextColorCenter(Color.BLACK);
                pickerBuilder.setContentTextSize(20);
                com.bigkoo.pickerview.view.OptionsPickerView pvOptions = pickerBuilder.build();
                // Passes the three aligned lists; the picker indexes cities by options1 and
                // districts by options1 then options2, the same indexing the callback reads back.
                pvOptions.setPicker(provinces, cities, districts);//三级选择器
                pvOptions.show();
                break;
            case R.id.ll_bootom:
                // The fields are read fresh on submit. The three checks stop at the first empty
                // field with its toast, before any loading indicator is shown.
                receiver = editReceiver.getText().toString();
                phone = editTelphone.getText().toString();
                detailAddress = editIndoaddress.getText().toString();

                if (TextUtils.isEmpty(receiver)) {
                    ToastUtils.showToast("请输入收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入收货人手机号");
                    return;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtils.showToast("请输入收货人详细地址");
                    return;
                }
                showLoading();
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("access_token", userDataBean.token);
                stringMap.put("receiver", receiver);
                stringMap.put("address", detailAddress);
                stringMap.put("mobile", phone);
                stringMap.put("provinceId", provinceId);
                stringMap.put("cityId", cityId);
                stringMap.put("townId", townId);
                stringMap.put("status", status);
                // Only update mode adds id; add mode sends the same fields without it to the same
                // endpoint.
                if (getIntent().getStringExtra("type").equals("update")) {
                    stringMap.put("id", id);
                }
                PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_ADD_ADDRESS);
                postRequest.params(stringMap);
                postRequest.execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        hideLoading();
                        ToastUtils.showToast("添加失败：" + e.toString());
                    }

                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showToast("添加成功");
                        ((Activity) BaseAppLication.getActivity(AddressListActivity.class.getName())).finish();
                        startActivity(new Intent(AddAddressActivity.this, AddressListActivity.class));
                    }
                });
                break;
        }
    }
}
