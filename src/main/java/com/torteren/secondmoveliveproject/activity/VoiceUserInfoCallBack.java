package com.torteren.secondmoveliveproject.activity;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Consumer;

/**
 * Hands the loaded user of a tapped seat to the screen, which opens its user popup.
 */
final class VoiceUserInfoCallBack extends SimpleCallBack<String> {
    private final Consumer<RoomUserDataBean> onLoaded;

    VoiceUserInfoCallBack(Consumer<RoomUserDataBean> onLoaded) {
        this.onLoaded = onLoaded;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getInt("code") == 0) {
                onLoaded.accept(new Gson().fromJson(s, RoomUserDataBean.class));
            } else {
                ToastUtils.showToast(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showToast(e.getMessage());
    }
}
