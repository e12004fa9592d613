package com.torteren.secondmoveliveproject.activity.mine

import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

/**
 * The answer to saving one edited field: the server's msg is shown; a failed request is ignored.
 */
class EditDataCallBack : SimpleCallBack<String>() {
    override fun onError(e: ApiException?) {
    }

    override fun onSuccess(t: String) {
        try {
            ToastUtils.showToast(JSONObject(t).getString("msg"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
