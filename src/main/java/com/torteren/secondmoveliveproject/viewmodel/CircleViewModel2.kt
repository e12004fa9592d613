package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

class CircleViewModel2 : ViewModel() {
    val noticeResult = MutableLiveData<WrapperBean>()
    val orderResult = MutableLiveData<WrapperBean>()
    val modifyGuardResult = MutableLiveData<WrapperBean>()
    val modifyCircleResult = MutableLiveData<WrapperBean>()
    val obQuit = MutableLiveData<WrapperBean>()

    // Sends the whole circle with its switches; the result is delivered through modifyCircleResult
    fun updateCircle(circle: CircleBean) {
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_UPDATE)
            .upJson(Gson().toJson(circle))
            .execute(WrapperCallBack(modifyCircleResult))
    }

    // Quits the circle, or dissolves it when the user owns it (that takes the verify code)
    fun quitCircle(groupId: String, userId: String, code: String?) {
        val params = HashMap<String, String?>()
        params["groupId"] = groupId
        params["userId"] = userId
        params["code"] = code
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_QUIT)
            .upJson(Gson().toJson(params))
            .execute(WrapperCallBack(obQuit))
    }

    class SaveNoticeCallback(viewModel: CircleViewModel2) : WrapperCallBack(viewModel.noticeResult)

    class LoadOrdersCallback(viewModel: CircleViewModel2) : WrapperCallBack(viewModel.orderResult) {
        override fun parseData(data: String): Any? =
            Gson().fromJson<ArrayList<CircleBean.DataInfo.Order>>(data, object : TypeToken<ArrayList<CircleBean.DataInfo.Order>>() {}.type)
    }

    inner class ModifyGuardCallBack : WrapperCallBack(modifyGuardResult)
}
