package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

/**
 * Hands a backend answer {"code","msg","data"} to [result] as a WrapperBean; a failed request
 * arrives there with code -1.
 */
open class WrapperCallBack(private val result: MutableLiveData<WrapperBean>) : SimpleCallBack<String>() {
    override fun onError(e: ApiException?) {
        result.value = WrapperBean(-1, e?.message)
    }

    override fun onSuccess(t: String?) {
        try {
            val jsonObject = JSONObject(t)
            val code = jsonObject.getInt("code")
            val data = jsonObject.opt("data")
            result.value = WrapperBean(code, jsonObject.optString("msg"), if (code == 0 && data != null) parseData(data.toString()) else null)
        } catch (e: JSONException) {
            result.value = WrapperBean(-1, e.message)
        }
    }

    /** The answer's data in the form the screen reads; not read by default. */
    open fun parseData(data: String): Any? = null
}
