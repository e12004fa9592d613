/*
 * Lets the user edit a circle's notice. The CircleBean passed as the "data" extra fills the title
 * and content fields. On save, the trimmed fields go as JSON to the notice endpoint, and the reply
 * comes back through the view model's noticeResult LiveData into handleSaveResult. On success the
 * same CircleBean gets the saved text, a CircleInfoChangeEvent carrying it is posted on the
 * default EventBus, and the screen closes. showLoading in onSaveClicked is paired with hideLoading
 * in handleSaveResult.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.ActivityCircleNoticeBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import org.greenrobot.eventbus.EventBus

class CircleNoticeActivity : BaseActivityNew(){
    private lateinit var binding: ActivityCircleNoticeBinding

    private lateinit var viewModel:CircleViewModel2

    /**
     * Stays null when the "data" extra is missing; onSaveClicked then returns early, so no request
     * is sent.
     */
    private var circle: CircleBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)

        viewModel = CircleViewModel2()
        // The observer is bound to this activity's lifecycle, so LiveData delivers results only
        // while the activity is active.
        viewModel.noticeResult.observe(this){
            handleSaveResult(it)
        }

        binding.ivBack.setOnClickListener {
            onBackClicked(it)
        }
        binding.tvSave.setOnClickListener {
            onSaveClicked(it)
        }

        // When the extra is absent, onCreate returns here and the fields stay empty; any other
        // type in the extra makes the cast throw.
        circle = (intent.getSerializableExtra("data") ?: return) as CircleBean

        binding.let {
            it.etTitle.setText(circle!!.noticeTitle?:"")
            it.etContent.setText(circle!!.noticeContent?:"")
        }
    }

    private fun handleSaveResult(bean: WrapperBean) {
        // Runs for both success and failure, ending the loading state started in onSaveClicked.
        hideLoading()
        if(bean.code == 0){
            // A response only follows a request, and onSaveClicked sends one only when circle is
            // set, so the bean here is non-null; it takes the field text, trimmed the same way as
            // in the request.
            circle!!.noticeTitle = binding.etTitle.getText().toString().trim()
            circle!!.noticeContent = binding.etContent.getText().toString().trim()
            EventBus.getDefault().post(CircleInfoChangeEvent(circle))
            ToastUtils.showToast("公告更新成功")
            finish()
        }else{
            // On failure the screen stays open with the server's message, so the user can retry.
            ToastUtils.showToast(bean.msg)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSaveClicked(view: View) {
        // Without a circle there is nothing to save the notice to.
        val circle = circle ?: return
        // Both values are trimmed, so text that is only whitespace is sent as an empty string.
        val title = binding.etTitle.getText().toString().trim()
        val content = binding.etContent.getText().toString().trim()
        showLoading()
        val groupId = circle.id.toString()
        // The id of the stored user from UserHelper is sent with the group id.
        val userId = UserHelper.getUserInfo(this).data.id.toString()
        // Submit the edited notice; the result is delivered through noticeResult
        val params = HashMap<String, Any>()
        params["groupId"] = groupId
        params["userId"] = userId
        params["noticeTitle"] = title
        params["noticeContent"] = content
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_NOTICE)
            .upJson(Gson().toJson(params))
            .execute(CircleViewModel2.SaveNoticeCallback(viewModel))
    }


}
