/*
 * Parses the server's JSON reply to a follow or unfollow request. On code 0 it writes the
 * requested state into the shared user bean before running the display refresh, so the refresh
 * sees the new value. A reply that cannot be parsed only prints a stack trace.
 */
package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of following ("2") or unfollowing ("1") a room's popup user: on success the user takes
 * the new state and showState shows it.
 */
final class FollowCallBack extends SimpleCallBack<String> {
    private final RoomUserDataBean.DataBean user;
    private final String state;
    private final Runnable showState;

    FollowCallBack(RoomUserDataBean.DataBean user, String state, Runnable showState) {
        this.user = user;
        this.state = state;
        this.showState = showState;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getInt("code") == 0) {
                // state must be numeric text; "2" becomes guanzhuState 2.
                user.setGuanzhuState(Integer.parseInt(state));
                showState.run();
            }
            // This sits outside the if, so msg is shown for success and failure codes alike.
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
