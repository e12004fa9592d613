/*
 * Picks the user to show from the intent in initView, then in initData posts that id to the server
 * and builds the pager from the answer. onCreate calls the two in that order, which initData
 * depends on because it sends userid. A non-zero reply code only shows its msg, and no tabs are
 * built.
 */
package com.torteren.secondmoveliveproject.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.GetOtherUserDataBean;
import com.torteren.secondmoveliveproject.fragment.ArticleFragment;
import com.torteren.secondmoveliveproject.fragment.ArticlePagerAdapter;
import com.torteren.secondmoveliveproject.fragment.homeTwo.PersonalDataFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人主页: opened with userid and isSelfOrOther ("self" shows the logged-in user); once the user is
 * loaded it shows the profile tab and the posts tab.
 */
public class PersonalDetailsActivity extends BaseActivity {
    public GetOtherUserDataBean.DataBean data;
    public String source;
    public String userid;
    public int sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_details;
    }

    @Override
    public void initView() {
        source = getIntent().getStringExtra("isSelfOrOther");
        // Any value but "self", null included, takes the id from the "userid" extra, which stays
        // null if that extra is missing.
        if ("self".equals(source)) {
            userid = "" + userDataBean.userId;
        } else {
            userid = getIntent().getStringExtra("userid");
        }
    }

    @Override
    public void initData() {
        EasyHttp.post(BaseNetWorkAllApi.APP_GETOTHERUSERDATA).params("userid", userid).execute(new BeanCallBack<>(GetOtherUserDataBean.class, bean -> showTabs(bean.getData())));
    }

    /**
     * Runs once per successful load and keeps the bean and its sex in public fields for other code
     * to read.
     */
    void showTabs(GetOtherUserDataBean.DataBean data) {
        this.data = data;
        sex = data.getSex();
        Bundle dataArgs = new Bundle();
        dataArgs.putSerializable("data", data);
        PersonalDataFragment personalDataFragment = new PersonalDataFragment();
        personalDataFragment.setArguments(dataArgs);
        Bundle articleArgs = new Bundle();
        // The posts tab gets the requested id string, not an id read from the loaded bean.
        articleArgs.putString("userId", userid);
        ArticleFragment articleFragment = new ArticleFragment();
        articleFragment.setArguments(articleArgs);
        List<Fragment> fragments = Arrays.asList(personalDataFragment, articleFragment);
        ViewPager viewPager = findViewById(R.id.vp_personal);
        // Titles pair with fragments by index: 0 is 资料 for the profile and 1 is 动态 for the posts.
        viewPager.setAdapter(new ArticlePagerAdapter(getSupportFragmentManager(), fragments, new ArrayList<>(Arrays.asList("资料", "动态"))));
    }
}
