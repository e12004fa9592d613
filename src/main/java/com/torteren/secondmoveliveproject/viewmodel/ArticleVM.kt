/*
 * A ViewModel that sends the post-list and like/unlike requests and publishes each answer on its
 * own LiveData. The list request turns every map entry into a form parameter; the two like
 * requests share sendLaud, which differs only in URL and target LiveData. Answers are parsed whole
 * by Gson, and failures become beans built from the error's code and message.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.bean.DynamicListBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.utils.user.UserHelper

/**
 * 说说: the post pages and the like / unlike requests of the posts tab.
 */
class ArticleVM : ViewModel() {
    val articleListLiveData = MutableLiveData<DynamicListBean>()
    val laudLiveData = MutableLiveData<WrapperBean>()
    val cancelLaudLiveData = MutableLiveData<WrapperBean>()

    fun requestArticleList(map: HashMap<String, Any>) {
        val request = EasyHttp.post(BaseNetWorkAllApi.APP_DYNAMIC_LIST)
        // Values are sent as their toString, so an Int 1 arrives as "1".
        for ((key, value) in map) {
            request.params(key, value.toString())
        }
        request.execute(ArticleListCallBack(this))
    }

    fun laud(id: Int) {
        sendLaud(BaseNetWorkAllApi.APP_DYNAMIC_LAUD, id, laudLiveData)
    }

    fun cancelLaud(id: Int) {
        sendLaud(BaseNetWorkAllApi.APP_DYNAMIC_CANCEL_LAUD, id, cancelLaudLiveData)
    }

    /**
     * The userId is read from the saved user info at send time rather than passed in by the
     * caller.
     */
    private fun sendLaud(url: String, id: Int, result: MutableLiveData<WrapperBean>) {
        EasyHttp.post(url)
            .params("id", id.toString())
            .params("userId", UserHelper.getUserInfo(BaseAppLication.getAppContext()).data.id.toString())
            .execute(LaudCallBack(result))
    }

    class ArticleListCallBack(private val viewModel: ArticleVM) : SimpleCallBack<String>() {
        override fun onSuccess(t: String) {
            viewModel.articleListLiveData.value = Gson().fromJson(t, DynamicListBean::class.java)
        }

        override fun onError(e: ApiException) {
            // The error's own code is kept here, unlike WrapperCallBack, which reports every
            // failure as -1.
            viewModel.articleListLiveData.value = DynamicListBean(e.code, e.message)
        }
    }

    class LaudCallBack(private val result: MutableLiveData<WrapperBean>) : SimpleCallBack<String>() {
        override fun onSuccess(t: String) {
            // The whole body becomes the WrapperBean, not only a data field.
            result.value = Gson().fromJson(t, WrapperBean::class.java)
        }

        override fun onError(e: ApiException) {
            result.value = WrapperBean(e.code, e.message)
        }
    }
}
