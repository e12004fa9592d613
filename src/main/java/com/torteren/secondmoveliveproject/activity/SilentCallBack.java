/*
 * Response handler for requests whose result is not shown. It hides the loading indicator and
 * parses the body, with no visible output on success or on failure.
 */
package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class SilentCallBack extends SimpleCallBack<String> {
    final VideoLiveRoomMasterActivity activity;

    SilentCallBack(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(s);
            int msgcode = jsonObject.getInt("code");
            if (msgcode == 0) {
                // Reading data throws JSONException if the field is missing. That exception is
                // caught and printed below.
                jsonObject.getString("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        activity.hideLoading();
    }
}
