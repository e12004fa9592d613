/*
 * Handles the room-user info response. On code 0 it stores the parsed RoomUserDataBean on the
 * activity and asks it to show that user. Any other code shows the server's msg in a toast.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class RoomUserInfoCallBack extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;

    /**
     * The only constructor sets this to true, so showRoomUserInfo always receives true from this
     * callback.
     */
    final boolean refreshPage;

    RoomUserInfoCallBack(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
        refreshPage = true;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(s);
            int msgcode = jsonObject.getInt("code");
            if (msgcode == 0) {

                // The bean is replaced before showRoomUserInfo runs. The follow, mute, kick, gift
                // and chat listeners read the activity's roomUserDataBean, so they act on this
                // user.
                activity.roomUserDataBean = new Gson().fromJson(s, RoomUserDataBean.class);

                activity.showRoomUserInfo(refreshPage);


            } else {
                String msg = jsonObject.getString("msg");
                ToastUtils.showToast(msg);
            }

        } catch (JSONException e) {
            // A parse error leaves the previous roomUserDataBean in place.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        activity.hideLoading();
    }
}
