package com.torteren.secondmoveliveproject.utils.user;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;

/**
 * The logged-in user's info: the personal-info JSON kept in preferences, read back as a bean.
 */
public class UserHelper {
    private static final String KEY_USER_INFO = "userInfo";

    public static void saveUserInfo(Context context, String json) {
        SharedPreferencesUtils.saveString(context, KEY_USER_INFO, json);
    }

    /** The saved user info, or null when nobody is logged in. */
    public static MinePersonalBean getUserInfo(Context context) {
        return new Gson().fromJson(SharedPreferencesUtils.getString(context, KEY_USER_INFO), MinePersonalBean.class);
    }
}
