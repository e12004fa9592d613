/*
 * A ViewModel for circle management and circle posts: each action posts a JSON body and routes the
 * answer to one MutableLiveData through a callback. Most callbacks extend WrapperCallBack, so a
 * failure arrives with code -1 and the data is parsed only on code 0; CirclesCallBack instead
 * parses the whole body into listLiveData. Delete, essence and top all share dynamicOperateResult,
 * so its observer receives all three answers alike.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.bean.circle.CircleListBean
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

class CircleViewModel2 : ViewModel() {
    val noticeResult = MutableLiveData<WrapperBean>()
    val orderResult = MutableLiveData<WrapperBean>()
    val modifyGuardResult = MutableLiveData<WrapperBean>()
    val modifyCircleResult = MutableLiveData<WrapperBean>()
    val obQuit = MutableLiveData<WrapperBean>()
    val dynamicListResult = MutableLiveData<WrapperBean>()
    val laudResult = MutableLiveData<WrapperBean>()
    val cancelLaudResult = MutableLiveData<WrapperBean>()
    val dynamicOperateResult = MutableLiveData<WrapperBean>()
    val listLiveData = MutableLiveData<CircleListBean>()

    // Sends the whole circle with its switches; the result is delivered through modifyCircleResult
    fun updateCircle(circle: CircleBean) {
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_UPDATE)
            .upJson(Gson().toJson(circle))
            .execute(WrapperCallBack(modifyCircleResult))
    }

    // Quits the circle, or dissolves it when the user owns it (that takes the verify code)
    fun quitCircle(groupId: String, userId: String, code: String?) {
        // The map is typed String? so that a null code can sit alongside the ids.
        val params = HashMap<String, String?>()
        params["groupId"] = groupId
        params["userId"] = userId
        params["code"] = code
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_QUIT)
            .upJson(Gson().toJson(params))
            .execute(WrapperCallBack(obQuit))
    }

    // One page of the circle's posts, filtered by trendsLabel
    fun getDynamicList(params: HashMap<String, Any?>) {
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIST, params, DynamicListCallBack(dynamicListResult))
    }

    fun laudDynamic(trendsId: String, userId: String) {
        // LaudCallBack keeps the data as raw text, while cancelLaudDynamic uses a plain
        // WrapperCallBack, so cancelLaudResult never carries data.
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LAUD, hashMapOf("trendsId" to trendsId, "userId" to userId), LaudCallBack(laudResult))
    }

    fun cancelLaudDynamic(trendsId: String, userId: String) {
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_CANCEL_LAUD, hashMapOf("trendsId" to trendsId, "userId" to userId), WrapperCallBack(cancelLaudResult))
    }

    fun deleteDynamic(trendsId: String, userId: String) {
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_DELETE, hashMapOf("trendsId" to trendsId, "userId" to userId), WrapperCallBack(dynamicOperateResult))
    }

    // isEssence 2 精华, 1 取消
    fun setDynamicEssence(trendsId: String, userId: String, isEssence: Int) {
        // The map mixes strings and an Int, so isEssence is serialized as a JSON number, not a
        // string.
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_ESSENCE, hashMapOf("trendsId" to trendsId, "userId" to userId, "isEssence" to isEssence), WrapperCallBack(dynamicOperateResult))
    }

    // isTop 2 置顶, 1 取消
    fun setDynamicTop(trendsId: String, userId: String, isTop: Int) {
        post(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_TOP, hashMapOf("trendsId" to trendsId, "userId" to userId, "isTop" to isTop), WrapperCallBack(dynamicOperateResult))
    }

    // The circles the user is in
    fun fetchCircles(params: HashMap<String, Any>) {
        post(BaseNetWorkAllApi.APP_CIRCLE_LIST, params, CirclesCallBack(this))
    }

    /**
     * The post actions and the circle list go through here: params become one JSON body, and the
     * callback decides which LiveData gets the answer.
     */
    private fun post(url: String, params: Map<String, Any?>, callBack: SimpleCallBack<String>) {
        EasyHttp.post(url).upJson(Gson().toJson(params)).execute(callBack)
    }

    class DynamicListCallBack(result: MutableLiveData<WrapperBean>) : WrapperCallBack(result) {
        /**
         * The anonymous TypeToken subclass keeps the ArrayList element type at runtime, which a
         * plain class literal would lose to erasure.
         */
        override fun parseData(data: String): Any? =
            Gson().fromJson<ArrayList<CircleDynamicBean>>(data, object : TypeToken<ArrayList<CircleDynamicBean>>() {}.type)
    }

    // The answer's data is the new action
    class LaudCallBack(result: MutableLiveData<WrapperBean>) : WrapperCallBack(result) {
        override fun parseData(data: String): Any? = data
    }

    class CirclesCallBack(private val viewModel: CircleViewModel2) : SimpleCallBack<String>() {
        override fun onError(e: ApiException?) {
            // A failed request is reported with code -1 and the error message, as WrapperCallBack
            // does.
            viewModel.listLiveData.value = CircleListBean(-1, e?.message)
        }

        override fun onSuccess(t: String?) {
            // The whole body, not a data field, is read as a CircleListBean.
            viewModel.listLiveData.value = Gson().fromJson(t, CircleListBean::class.java)
        }
    }

    /**
     * Has no parseData override, so noticeResult only carries code and msg.
     */
    class SaveNoticeCallback(viewModel: CircleViewModel2) : WrapperCallBack(viewModel.noticeResult)

    class LoadOrdersCallback(viewModel: CircleViewModel2) : WrapperCallBack(viewModel.orderResult) {
        /**
         * Parses the data as a list of orders, with the same TypeToken pattern as
         * DynamicListCallBack.
         */
        override fun parseData(data: String): Any? =
            Gson().fromJson<ArrayList<CircleBean.DataInfo.Order>>(data, object : TypeToken<ArrayList<CircleBean.DataInfo.Order>>() {}.type)
    }

    /**
     * An inner class, so it can read modifyGuardResult from its outer instance; it is created as
     * viewModel.ModifyGuardCallBack().
     */
    inner class ModifyGuardCallBack : WrapperCallBack(modifyGuardResult)
}
