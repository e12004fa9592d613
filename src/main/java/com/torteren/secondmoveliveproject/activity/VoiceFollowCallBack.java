package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of following ("2") or unfollowing ("1") the popup user: on success userDetail takes the
 * new state and the follow button shows it.
 */
final class VoiceFollowCallBack extends SimpleCallBack<String> {
    private final VoiceRoomMasterActivity activity;
    private final String state;

    VoiceFollowCallBack(VoiceRoomMasterActivity activity, String state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getInt("code") == 0) {
                activity.userDetail.getData().setGuanzhuState(Integer.parseInt(state));
                activity.showFollowState();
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
