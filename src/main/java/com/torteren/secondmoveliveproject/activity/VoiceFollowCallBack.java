package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of following ("2") or unfollowing ("1") the popup user: on success the user takes the
 * new state and the screen shows it.
 */
final class VoiceFollowCallBack extends SimpleCallBack<String> {
    private final RoomUserDataBean.DataBean user;
    private final String state;
    private final Runnable onFollowChanged;

    VoiceFollowCallBack(RoomUserDataBean.DataBean user, String state, Runnable onFollowChanged) {
        this.user = user;
        this.state = state;
        this.onFollowChanged = onFollowChanged;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getInt("code") == 0) {
                user.setGuanzhuState(Integer.parseInt(state));
                onFollowChanged.run();
            }
            ToastUtils.showToast(jsonObject.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.showToast(e.getMessage());
    }
}
