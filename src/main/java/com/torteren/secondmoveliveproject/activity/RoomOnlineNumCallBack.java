/*
 * Updates the online-count label from an HTTP response by reading data.zaixian when the code is 0.
 * Other codes are ignored and show no message.
 */
package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class RoomOnlineNumCallBack extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;

    RoomOnlineNumCallBack(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(s);
            int msgcode = jsonObject.getInt("code");
            if (msgcode == 0) {
                // getString returns a nested object as text, so data is parsed a second time to
                // reach zaixian, which is shown exactly as received.
                String data = jsonObject.getString("data");
                JSONObject js = new JSONObject(data);
                String zaixian = js.getString("zaixian");
                activity.tv_RoomPeopleNum.setText(zaixian);
            }
        } catch (JSONException e) {
            // A missing field or a malformed body only prints the stack trace and leaves the label
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        activity.hideLoading();
    }
}
