/*
 * Shows a user's profile details inside PersonalDetailsActivity, from which onAttach copies the
 * source, the user id and the sex. initView sets up a gift grid and an auth badge grid, then posts
 * two requests. The gift response fills the text fields, the label list and the gift list, and the
 * auth response refills the badge list. initData asks for online status and region, then reads the
 * serialized profile from the arguments to show the photo row and the circle card. Both adapters
 * wrap the two list fields at the end of the class, so each response refills those lists in place
 * and notifies its adapter.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.adapter.LabelAdapter;
import com.torteren.secondmoveliveproject.adapter.PersonalPhotoAdapter;
import com.torteren.secondmoveliveproject.base.BaseFragment;
import com.torteren.secondmoveliveproject.base.BaseListAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.bean.PersonalDataGiftBean;
import com.torteren.secondmoveliveproject.bean.UserAuth;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.user.UserHelper;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.qcloud.tuikit.timcommon.UserOnlineBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDataFragment extends BaseFragment {

    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    @BindView(R.id.iv_circle_cover)
    ImageFilterView ivCircleCover;

    @BindView(R.id.tv_circle_dynamic)
    TextView tvCircleDynamic;

    @BindView(R.id.tv_circle_nick)
    TextView tvCircleNick;

    @BindView(R.id.cl_circle)
    ConstraintLayout clCircle;

    @BindView(R.id.tv_shengao)
    TextView tv_shengao;

    @BindView(R.id.tv_xingzuo)
    TextView tv_xingzuo;

    @BindView(R.id.tv_zhiye)
    TextView tv_zhiye;

    @BindView(R.id.tv_ziliaoOne)
    TextView tv_ziliaoOne;

    @BindView(R.id.tv_ziliaoTwo)
    TextView tv_ziliaoTwo;

    @BindView(R.id.tv_ziliaothree)
    TextView tv_ziliaothree;

    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvIncome)
    TextView tvIncome;

    @BindView(R.id.recyc_liwu_view)
    RecyclerView recyc_liwu_view;
    /**
     * Built in initView over giftListBeans and authList; each must be notified after its list
     * changes.
     */
    BaseListAdapter giftAdapter;
    BaseListAdapter authAdapter;

    @BindView(R.id.tvCopyAccount)
    TextView tvCopyAccount;

    /**
     * Copied from the host activity in onAttach; "self" makes both initView requests use the
     * logged-in user's id instead of userId.
     */
    private String source;
    private String userId;

    /**
     * Copied from the host in onAttach; 1 picks the male age label in the gift response, and any
     * other value picks the female one.
     */
    public int sex;
    /**
     * Last successful gift response; the copy button reads its account number and does nothing
     * while this is null.
     */
    PersonalDataGiftBean giftBean;
    /**
     * Profile passed in the "data" argument and read in initData; the circle card click uses its
     * isJoin and minGroupId.
     */
    public GetOtherUserDataBean.DataBean data;

    @BindView(R.id.recy_info)
    RecyclerView recy_info;

    @BindView(R.id.recyclerviewAuth)
    RecyclerView recyclerviewAuth;

    @BindView(R.id.state_layout)
    StateLayout stateLayout;//状态切换布局

    /**
     * Set by the online-status request in initData: status 2 or a failed request gives false, and
     * any other status gives true; an empty data list leaves it untouched.
     */
    boolean online;
    /**
     * Replaced by the first entry's region on success and by an empty string on failure; otherwise
     * it keeps this initial text.
     */
    String address = "未知";
    private PersonalPhotoAdapter photoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_data;
    }

    @Override
    public void initView() {
        // Four gifts per row; each cell shows the gift picture and its count, e.g. a count of 3
        // shows "x3".
        recyc_liwu_view.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        giftAdapter = new BaseListAdapter(getActivity(), giftListBeans) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.recy_liwu_item;
            }

            @Override
            public void onBind(BaseViewHolder holderView, int pos) {
                ImageView giftView = holderView.findImageView(R.id.iv_giftView);
                TextView tv_giftNum = holderView.findTextView(R.id.tv_giftNum);

                ImageLoader2.loadImage(getActivity(), "" + giftListBeans.get(pos).getPicture(), giftView);
                tv_giftNum.setText("x" + giftListBeans.get(pos).getGiftnum());
            }
        };
        recyc_liwu_view.setAdapter(giftAdapter);
        recyclerviewAuth.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        authAdapter = new BaseListAdapter(getActivity(), authList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_user_auth_layout;
            }

            @Override
            public void onBind(BaseViewHolder holderView, int pos) {
                holderView.findTextView(R.id.tvAuthName).setText(authList.get(pos).getAuthName());
                // Status 2 loads the colored logo, and any other status loads the black variant.
                if (2 == authList.get(pos).getStatus() ) {
                    ImageLoader2.loadIcon(getActivity(), authList.get(pos).getLogo(), holderView.findImageView(R.id.ivIcon));
                } else {
                    ImageLoader2.loadIcon(getActivity(), authList.get(pos).getBlackLogo(), holderView.findImageView(R.id.ivIcon));
                }
            }
        };
        recyclerviewAuth.setAdapter(authAdapter);

        // When source is null, neither branch runs and the request goes out with no userid
        // parameter.
        HttpParams params = new HttpParams();
        if (source != null) {
            if (source.equals("self")) {
                params.put("userid", "" + userDataBean.userId);
            } else {
                params.put("userid", "" + userId);
            }
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_getTgiftQiang).params(params).accessToken(true).timeStamp(true).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object s) {
                String result = (String) s;
                // The loading indicator is dismissed before the activity check, so it is hidden
                // even when the response is otherwise ignored.
                hideLoading();
                // Skip all view updates once the fragment has left its activity or that is finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    try {
                        List<String> labels = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(result);
                        // getInt throws JSONException when code is missing, and the catch below
                        // only logs it; a nonzero code shows the server's msg as a toast.
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            Gson gson = new Gson();
                            giftBean = gson.fromJson(result, PersonalDataGiftBean.class);

                            List<PersonalDataGiftBean.DataBean.GiftListBean> giftList = giftBean.getData().getGiftList();

                            // Cleared now and refilled from giftList further down, before one
                            // notifyDataSetChanged call covers both changes.
                            giftListBeans.clear();
                            // Labels are built in display order: the ID from the host activity's
                            // profile, then sex and age, then each non-empty optional field. For
                            // example, sex 1 and age 25 give "男·25岁".
                            labels.add("ID:" + ((PersonalDetailsActivity)getActivity()).data.getUsercode());

                            if (sex == 1) {
                                labels.add("男·" + giftBean.getData().getAge() + "岁");
                            } else {
                                labels.add("女·" + giftBean.getData().getAge() + "岁");
                            }
                            if (giftBean.getData().getXueli()!=null && !giftBean.getData().getXueli().equals("") ){
                                tvEducation.setText("学历: " +  giftBean.getData().getXueli());
                                labels.add("学历  " +  giftBean.getData().getXueli());
                            }
                            if (giftBean.getData().getAddress()!=null && !giftBean.getData().getAddress().equals("") ){
                                tvAddress.setText("现居: " + giftBean.getData().getAddress());
                                labels.add("现居  " +  giftBean.getData().getAddress());
                            }
                            if (giftBean.getData().getNianshouru()!=null && !giftBean.getData().getNianshouru().equals("") ){
                                tvIncome.setText("年收入: " +  giftBean.getData().getNianshouru());
                                labels.add("年收入  " + giftBean.getData().getNianshouru());
                            }

                            if (giftBean.getData().getAddress()!=null && !giftBean.getData().getAddress().equals("") ){
                                tvAddress.setText("现居: " + giftBean.getData().getAddress());
                            }
                            // Unlike the other fields, the constellation is only checked for null,
                            // so an empty string still produces a label.
                            if (giftBean.getData().getXingzuo()!=null){
                                tv_xingzuo.setText("星座：" + giftBean.getData().getXingzuo());
                                labels.add("星座  " + giftBean.getData().getXingzuo());
                            }
                            if (giftBean.getData().getShengao()!=null && !giftBean.getData().getShengao().equals("") ){
                                tv_shengao.setText("身高：" + giftBean.getData().getShengao());
                                labels.add("身高  " + giftBean.getData().getShengao());
                            }
                            if (giftBean.getData().getZhiye()!=null && !giftBean.getData().getZhiye().equals("") ){
                                tv_zhiye.setText("职业：" + giftBean.getData().getZhiye());
                                labels.add("职业  " + giftBean.getData().getZhiye());
                            }

                            // The attribute label comes from the host activity's profile, not from
                            // the gift response, and is skipped when that profile or its
                            // definition is empty.
                            if (((PersonalDetailsActivity)getActivity()).data != null && !TextUtils.isEmpty(((PersonalDetailsActivity)getActivity()).data.definition)) {
                                labels.add("属性：" + ((PersonalDetailsActivity)getActivity()).data.definition);
                            }
                            if (giftBean.getData().getAccountNumber()!=null && !giftBean.getData().getAccountNumber().equals("")){
                                tvAccount.setText("账号：" + giftBean.getData().getAccountNumber());
                            }

                            // A one-column grid with vertical scrolling turned off, so the label
                            // list never scrolls by itself.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            recy_info.setLayoutManager(gridLayoutManager);
                            // A new LabelAdapter is set on every successful response, replacing
                            // any earlier label list.
                            LabelAdapter labelAdapter = new LabelAdapter(labels);
                            recy_info.setAdapter(labelAdapter);
                            tv_ziliaoOne.setText("" + giftBean.getData().getAge());

                            giftListBeans.addAll(giftList);
                            giftAdapter.notifyDataSetChanged();

                            // The empty state depends only on the gift count: with no gifts the
                            // state layout shows its empty view, and otherwise it is hidden.
                            if (giftAdapter.getItemCount() == 0){
                                if (stateLayout != null) {
                                    stateLayout.setVisibility(View.VISIBLE);
                                    stateLayout.showEmptyView();
                                }
                            }else {
                                if (stateLayout != null) {
                                    stateLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ToastUtils.showToast( jsonObject.getString("msg"));
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ApiException error) {
                hideLoading();
                if (stateLayout != null){
                    stateLayout.showErrorView();
                }
            }
        });

        // Chooses the user the same way as the gift request, but this endpoint takes the key
        // userId and is sent without the access token and timestamp options.
        HttpParams authParams = new HttpParams();
        if (source != null) {
            if (source.equals("self")) {
                authParams.put("userId", "" + userDataBean.userId);
            } else {
                authParams.put("userId", "" + userId);
            }
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_USERAUTHSTATUS).params(authParams).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object s) {
                String result = (String) s;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when code is missing, so a response without a code is
                    // treated as success and parsed.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        UserAuth userAuth = gson.fromJson(result, UserAuth.class);

                        authList.clear();
                        // The badge list is replaced wholesale with the response's data; a nonzero
                        // code leaves the previous badges shown.
                        authList.addAll(userAuth.getData());
                        authAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            // Failures are ignored, leaving the badge grid as it was.
            @Override
            public void onError(ApiException error) {

            }
        });

        tvCopyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the account number from the last successful gift response; before one
                // there is nothing to copy.
                if (giftBean == null) return;
                ClipboardManager mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                mClipboardManager.setText(giftBean.getData().getAccountNumber());
                ToastUtils.showToast("账号已复制");
            }
        });

        // data is read at click time, so the card depends on initData having stored the argument.
        clCircle.setOnClickListener(view -> {
            // isJoin 1 opens the join screen through the activity with request code 10, so the
            // result reaches the activity rather than this fragment; any other value opens the
            // circle detail directly.
            if (data.isJoin == 1) {
                requireActivity().startActivityForResult(new Intent(requireActivity(), CircleJoinActivity.class).putExtra("circle_id", data.minGroupId), 10);
            } else {
                startActivity(new Intent(requireActivity(), CircleDetailActivity.class).putExtra("circle_id", data.minGroupId));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        source = ((PersonalDetailsActivity) context).source;
        userId = ((PersonalDetailsActivity) context).userid;
        sex = ((PersonalDetailsActivity) context).sex;
    }

    @Override
    public void initData() {
        // The online query sends userId as ids, so it asks about userId even when source is
        // "self".
        EasyHttp.get(BaseNetWorkAllApi.getUserOnLine).accessToken(true).timeStamp(true).params("ids", userId.toString()).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        UserOnlineBean onlineBean = gson.fromJson(result, UserOnlineBean.class);
                        if (onlineBean.getData() == null || onlineBean.getData().size() <= 0) {
                            return;
                        }
                        // Only the first entry of the returned list is read.
                        if (onlineBean.getData().get(0).getOnlinestatus() == 2) {
                            online = false;
                        }else{
                            online = true;
                        }
                        address = "" + onlineBean.getData().get(0).getRegion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                online = false;
                address = "";
            }
        });

        // The arguments must hold a serializable GetOtherUserDataBean.DataBean under "data";
        // everything below reads it.
        data = (GetOtherUserDataBean.DataBean) getArguments().getSerializable("data");
        if (!TextUtils.isEmpty(data.getXingxiang())) {
            // xingxiang is a comma-separated list, e.g. "a.jpg,b.jpg" becomes two photos; an empty
            // value leaves the photo row without an adapter.
            String[] split = data.getXingxiang().split(",");
            photoAdapter = new PersonalPhotoAdapter(requireActivity(), new ArrayList<>(Arrays.asList(split)));
            // "0" 表示非vip
            photoAdapter.isVip = !TextUtils.equals(UserHelper.getUserInfo(requireActivity()).getData().getVipMap().getIsVip(), "0");
            rvPhoto.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvPhoto.setAdapter(photoAdapter);
        }
        // The circle card appears only when the profile has a minGroupId. It is filled with the
        // post count (e.g. trendsNum 12 shows "12条帖子"), the circle name and the cover.
        if (TextUtils.isEmpty(data.minGroupId)) {
            clCircle.setVisibility(View.GONE);
        } else {
            clCircle.setVisibility(View.VISIBLE);
            tvCircleDynamic.setText(String.format("%s条帖子", data.trendsNum));
            tvCircleNick.setText(data.minGroupName);
            ImageLoader.loadCover(data.groupHeads, ivCircleCover);
        }
    }

    /**
     * Initialized with the instance, before initView builds the adapters around them. The adapters
     * keep these same list objects, so the lists must be changed in place and never reassigned.
     */
    List<PersonalDataGiftBean.DataBean.GiftListBean> giftListBeans = new ArrayList<>();
    List<UserAuth.DataBean> authList = new ArrayList<>();
}
