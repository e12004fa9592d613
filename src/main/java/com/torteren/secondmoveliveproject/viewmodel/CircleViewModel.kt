/*
 * Holds the circle sign-in and statistics results. Both callbacks extend WrapperCallBack, so a
 * LiveData always gets code and msg, and it gets a parsed bean only when code is 0.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.bean.circle.CircleStatisticsBean
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

class CircleViewModel : ViewModel() {
    val obStatistics = MutableLiveData<WrapperBean>()
    val signInInfoResult = MutableLiveData<WrapperBean>()

    fun getSignInInfo(params: HashMap<String, Any>) {
        // The params map goes up as one JSON body, not as form fields.
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_SIGN_IN_INFO)
            .upJson(Gson().toJson(params))
            .execute(SignInInfoCallBack(this))
    }

    class StatisticsCallBack(viewModel: CircleViewModel) : WrapperCallBack(viewModel.obStatistics) {
        /**
         * Gson reads the data text into a CircleStatisticsBean, which obStatistics then carries.
         */
        override fun parseData(data: String): Any? = Gson().fromJson(data, CircleStatisticsBean::class.java)
    }

    class SignInInfoCallBack(viewModel: CircleViewModel) : WrapperCallBack(viewModel.signInInfoResult) {
        override fun parseData(data: String): Any? = Gson().fromJson(data, CircleSignInInfoBean::class.java)
    }
}
