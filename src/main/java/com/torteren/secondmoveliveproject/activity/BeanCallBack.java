package com.torteren.secondmoveliveproject.activity;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Consumer;

/**
 * A user loaded for a screen (the user of a tapped seat, the user of a profile page): code 0 hands
 * the answer, read as the bean, to the screen; any other code shows msg.
 */
final class BeanCallBack<T> extends SimpleCallBack<String> {
    private final Class<T> type;
    private final Consumer<T> onLoaded;

    BeanCallBack(Class<T> type, Consumer<T> onLoaded) {
        this.type = type;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getInt("code") == 0) {
                onLoaded.accept(new Gson().fromJson(s, type));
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
