/*
 * Takes the category response as a JSON string. On code 0 it parses the body into EditDataWorkBean
 * and makes that bean's data the activity's categoryList. Any other code shows the server's msg.
 * No adapter is redrawn here.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import org.json.JSONException
import org.json.JSONObject

class CategoryCallBack(val activity: EditDataActivity) : SimpleCallBack<Any>() {
    /**
     * A failed request leaves categoryList as it was.
     */
    override fun onError(e: ApiException?) {
    }

    override fun onSuccess(t: Any?) {
        val data = t as String
        try {
            val jsonObject = JSONObject(data)
            val code = jsonObject.getInt("code")
            if (code == 0) {
                val gson = Gson()
                val categoryDataBean = gson.fromJson(
                    data,
                    EditDataWorkBean::class.java
                )
                // The old list object is emptied before the field points to the parsed data, so
                // any other reference to the old list sees it empty.
                activity.categoryList.clear();
                activity.categoryList = categoryDataBean.data;

            } else {
                ToastUtils.showToast(jsonObject.getString("msg"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
