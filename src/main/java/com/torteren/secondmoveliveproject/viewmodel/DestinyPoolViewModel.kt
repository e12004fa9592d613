/*
 * A ViewModel for the reply checks: sendReply posts the content and user id as form fields, and
 * CheckCallBack puts the parsed answer into a LiveData. The fee callback reuses the same parsing
 * but writes into deductionResult.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.bean.BaseObjectBean
import com.torteren.secondmoveliveproject.utils.ToastUtils

/**
 * The checks of a destiny pool reply: the text check, then the reply fee.
 */
class DestinyPoolViewModel : ViewModel() {
    val textCheckResult = MutableLiveData<BaseObjectBean?>()
    val deductionResult = MutableLiveData<BaseObjectBean?>()

    fun sendReply(content: String, userId: Int) {
        EasyHttp.post(BaseNetWorkAllApi.APP_TEXTCHECK)
            .params("content", content)
            .params("userId", userId.toString())
            .execute(CheckCallBack(textCheckResult))
    }

    /**
     * Open so that TextFeeDeductionCallback can reuse it with another LiveData.
     */
    open class CheckCallBack(private val result: MutableLiveData<BaseObjectBean?>) : SimpleCallBack<String>() {
        override fun onSuccess(t: String) {
            result.value = Gson().fromJson(t, BaseObjectBean::class.java)
        }

        override fun onError(e: ApiException) {
            // A failure only shows a toast; the LiveData is left unset, so observers receive
            // nothing for that request.
            ToastUtils.showToast(e.message)
        }
    }

    class TextFeeDeductionCallback(viewModel: DestinyPoolViewModel) : CheckCallBack(viewModel.deductionResult)
}
