/*
 * Lets a user edit a group's notice title and content, then saves them to the server. The group
 * arrives as a serializable "data" extra and fills the two text fields. Tapping save sends the
 * trimmed text as JSON, and the request callback delivers the result into the view model's
 * LiveData. On a zero code, the observer copies the text into the bean, posts a
 * GroupInfoChangeEvent and closes the screen.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.ActivityGroupNoticeBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserHelper
import com.torteren.secondmoveliveproject.viewmodel.GroupNoticeViewModel
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class GroupNoticeActivity : BaseActivityNew() {

    private lateinit var binding: ActivityGroupNoticeBinding
    private lateinit var viewModel: GroupNoticeViewModel
    /**
     * This is set only from the "data" extra and otherwise stays null, yet both the save click and
     * the success branch read it with !!.
     */
    private var groupInfo: GroupInfoBean? = null

    override fun isSwipeBackEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGroupNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)

        // 初始化 ViewModel
        viewModel = GroupNoticeViewModel()

        // 监听 ViewModel 的结果
        viewModel.noticeLiveData.observe(this) { response ->
            hideLoading()
            // Any nonzero code shows the server's message and keeps the screen open so the user
            // can retry.
            if (response.code == 0) {
                // 更新成功 → 更新本地 groupInfo 并发送变更事件
                groupInfo!!.noticeTitle = binding.etTitle.text.toString().trim()
                groupInfo!!.noticeContent = binding.etContent.text.toString().trim()

                EventBus.getDefault().post(GroupInfoChangeEvent(groupInfo))

                ToastUtils.showToast("公告更新成功")
                finish()
            } else {
                ToastUtils.showToast(response.msg)
            }
        }

        // 返回按钮
        binding.ivBack.setOnClickListener { finish() }

        // 保存公告
        binding.tvSave.setOnClickListener {
            val title = binding.etTitle.text.toString().trim()
            val content = binding.etContent.text.toString().trim()

            // The observer hides the loading indicator for every response code.
            showLoading()
            val groupId = groupInfo!!.id.toString()
            val userId = UserHelper.getUserInfo(this).data.id.toString()

            // 提交公告到服务器，结果交给 ViewModel 的回调处理
            val params = HashMap<String, String>()
            params["groupId"] = groupId
            params["userId"] = userId
            params["noticeTitle"] = title
            params["noticeContent"] = content
            // The body is a JSON object of four string fields, and the numeric ids are converted
            // with toString.
            EasyHttp.post(BaseNetWorkAllApi.APP_GROUP_NOTICE)
                .upJson(Gson().toJson(params))
                .execute(GroupNoticeViewModel.GroupNoticeCallback(viewModel))
        }

        // 获取传入的群组信息
        intent.getSerializableExtra("data")?.let {
            groupInfo = it as GroupInfoBean
            // A null title or content becomes empty text.
            binding.etTitle.setText(groupInfo?.noticeTitle ?: "")
            binding.etContent.setText(groupInfo?.noticeContent ?: "")
        }
    }
}
