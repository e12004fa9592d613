/*
 * Shows the settings page for one circle, built from a CircleBean passed in the "data" intent
 * extra and from the logged-in user's info. onCreate creates both view models, observes their
 * results, registers click handlers and registers on EventBus, then renders through bindData. For
 * role 2 it also posts a statistics request, whose result reaches the three-column grid through
 * circleViewModel.obStatistics. Quitting or dissolving goes through dialogs to
 * detailViewModel.quitCircle, and a successful obQuit result posts CircleQuitEvent and closes the
 * page. A CircleInfoChangeEvent replaces the held circle and renders again, so every later click
 * reads the updated bean.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.circle.CircleStatisticsAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleStatisticsBean
import com.torteren.secondmoveliveproject.databinding.CircleSettingBinding
import com.torteren.secondmoveliveproject.dialog.circle.CircleSetMoreDialog
import com.torteren.secondmoveliveproject.dialog.circle.VerifyCodeDialog
import com.torteren.secondmoveliveproject.dialog.CircleInviteDialog
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserHelper
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleDetailSettingActivity : BaseActivityNew() {

    private lateinit var binding: CircleSettingBinding
    /**
     * Null until onCreate reads the extra; the click handlers read it at click time, so after a
     * CircleInfoChangeEvent they pass the replaced bean.
     */
    private var circle: CircleBean? = null
    private lateinit var detailViewModel: CircleViewModel2
    private lateinit var circleViewModel: CircleViewModel
    private lateinit var statisticsAdapter: CircleStatisticsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)

        // Paired with the unregister in onDestroy; without that call the default bus would keep
        // delivering to this finished activity.
        EventBus.getDefault().register(this)
        circleViewModel = CircleViewModel()
        detailViewModel = CircleViewModel2()
        // Both observers are tied to this activity's lifecycle, so results are handled only while
        // it is active.
        detailViewModel.obQuit.observe(this, Observer { handleQuitResult(it) })
        circleViewModel.obStatistics.observe(this) { handleStatisticsResult(it) }

        binding.ivBack.setOnClickListener { finish() }
        // Each of these navigation handlers passes the current circle under the same "data" key
        // this page itself reads.
        binding.ivModifyInfo.setOnClickListener { startActivity(Intent(this, CircleModifyProfileActivity::class.java).putExtra("data", circle)) }
        binding.llOrder.setOnClickListener { startActivity(Intent(this, CircleOrderActivity::class.java).putExtra("data", circle)) }
        binding.ivMore.setOnClickListener { onQuitClicked() }
        binding.llMember.setOnClickListener { startActivity(Intent(this, CircleMemberActivity::class.java).putExtra("data", circle)) }
        binding.llWx.setOnClickListener { startActivity(Intent(this, CircleWChatSetActivity::class.java).putExtra("data", circle)) }
        binding.llManager.setOnClickListener { startActivity(Intent(this, CircleManageActivity::class.java).putExtra("data", circle)) }
        binding.tvShare.setOnClickListener { onInviteClicked() }
        binding.llSignIn.setOnClickListener { startActivity(Intent(this, CircleSignInSettingActivity::class.java).putExtra("data", circle)) }

        // 统计数据列表
        statisticsAdapter = CircleStatisticsAdapter()
        binding.rvStatistics.adapter = statisticsAdapter
        // Three columns, so the ten items added in handleStatisticsResult fill four rows, the last
        // holding one cell.
        binding.rvStatistics.layoutManager = GridLayoutManager(this, 3)

        // The nullable cast means a missing extra leaves circle null: the statistics request is
        // skipped and bindData returns early.
        circle = intent.getSerializableExtra("data") as CircleBean?
        circle?.let {
            // Only role 2 requests statistics, matching bindData, which shows llStatistics only
            // for role 2.
            if (it.role == 2) {
                val map = HashMap<String, Any>()
                map["userId"] = UserHelper.getUserInfo(this).data.id
                map["groupId"] = it.id
                // The JSON body carries userId and groupId; the callback hands the response to
                // circleViewModel, which emits it on obStatistics.
                EasyHttp.post(BaseNetWorkAllApi.CIRCLE_STATISTICS)
                    .upJson(Gson().toJson(map))
                    .execute(CircleViewModel.StatisticsCallBack(circleViewModel))
            }
        }

        // Runs after circle is assigned, because bindData returns at once while it is null.
        bindData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun handleQuitResult(bean: WrapperBean) {
        // A code of 0 is success; any other code shows the server message and keeps the page open.
        if (bean.code == 0) {
            // The quit dialog is opened only through onQuitClicked, which already dereferences
            // circle with !!.
            EventBus.getDefault().post(CircleQuitEvent(circle!!.id, true))
            finish()
        } else {
            ToastUtils.showToast(bean.msg.toString())
        }
    }

    private fun handleStatisticsResult(bean: WrapperBean) {
        if (bean.code == 0) {
            // The list is cleared first, so a repeated result replaces the grid instead of
            // appending; each null field shows as "0".
            val data = bean.data as CircleStatisticsBean
            statisticsAdapter.list.clear()
            statisticsAdapter.list.add(CircleStatisticsAdapter.StatisticsItem("全部付费用户", data.allPayUser?: "0"))
            statisticsAdapter.list.add(CircleStatisticsAdapter.StatisticsItem("累计总收入", data.allMoney?: "0"))
            statisticsAdapter.list.add(CircleStatisticsAdapter.StatisticsItem("累计守护收入", data.allGuardMoney?: "0"))
            statisticsAdapter.list.add(CircleStatisticsAdapter.StatisticsItem("累计付费相册收入", data.allTrendsMoney?: "0"))
            statisticsAdapter.list.add(CircleStatisticsAdapter.StatisticsItem("累计解锁微信收入", data.allWechatMoney?: "0"))
            statisticsAdapter.list.add(CircleStatisticsAdapter.StatisticsItem("累计会员提成", data.allVipMoney?: "0"))
            statisticsAdapter.list.add(CircleStatisticsAdapter.StatisticsItem("累计钻石提成", data.allDiaMoney?: "0"))
            statisticsAdapter.list.add(CircleStatisticsAdapter.StatisticsItem("累计进他人圈提成", data.allJoinOtherMoney?: "0"))
            statisticsAdapter.list.add(CircleStatisticsAdapter.StatisticsItem("昨日收入", data.yesterdayMoney?: "0"))
            statisticsAdapter.list.add(CircleStatisticsAdapter.StatisticsItem("过去七日收入", data.sevenDayMoney?: "0"))
            statisticsAdapter.notifyDataSetChanged()
        } else {
            ToastUtils.showToast(bean.msg.toString())
        }
    }

    private fun onQuitClicked() {
        val dialog = CircleSetMoreDialog(this)
        // The owner, whose userId equals the logged-in id, gets the dissolve label; everyone else
        // gets the quit label, and onQuitOptionClicked later branches on that text.
        if (circle!!.userId == UserHelper.getUserInfo(this).data.id) {
            dialog.binding.tvQuit.text = "解散该圈子"
        } else {
            dialog.binding.tvQuit.text = "退出该圈子"
        }
        dialog.binding.tvQuit.setOnClickListener { onQuitOptionClicked(dialog) }
        dialog.dialog.show()
    }

    private fun onQuitOptionClicked(dialog: CircleSetMoreDialog) {
        // The branch is chosen by comparing the label text, so any change to the labels in
        // onQuitClicked must be made here too; dissolving asks for a verification code first,
        // while quitting sends a null code.
        if (dialog.binding.tvQuit.text.toString().trim() == "解散该圈子") {
            val verifyDialog = VerifyCodeDialog(this)
            verifyDialog.binding.tvConfirm.setOnClickListener { onVerifyConfirmClicked(verifyDialog) }
            verifyDialog.dialog.show()
        }
        if (dialog.binding.tvQuit.text.toString().trim() == "退出该圈子") {
            detailViewModel.quitCircle(circle?.id.toString(), UserHelper.getUserInfo(this).data.id.toString(), null)
        }
    }

    private fun onInviteClicked() {
        val dialog = CircleInviteDialog(this)
        dialog.circle = circle

        dialog.binding.llInvite.visibility = View.VISIBLE
        // For a userNick of "A" the title reads "A邀请你加入圈子".
        dialog.setTitle("${circle!!.userNick}邀请你加入圈子")
        // Null or blank content falls back to a fixed introduction text.
        if (circle?.content == null || circle?.content!!.isBlank()) {
            dialog.setContent("圈主太心急，忘了介绍圈子~")
        } else {
            dialog.setContent(circle?.content.toString())
        }
        dialog.dialog.show()
    }

    private fun bindData() {
        val data = circle ?: return
        ImageLoader.loadImage(data.groupHeads, binding.ivCover)
        binding.tvTitle.text = data.minGroupName
        binding.tvCircleId.text = "ID: ${data.shortId}"

        // Each role only hides or shows rows; any other role value keeps the layout's defaults.
        when (data.role) {
            4 -> {
                binding.vWx.visibility = View.GONE
                binding.llWx.visibility = View.GONE
                binding.llOrder.visibility = View.VISIBLE
                binding.vOrder.visibility = View.VISIBLE
            }
            2 -> {
                binding.llOrder.visibility = View.VISIBLE
                binding.vOrder.visibility = View.VISIBLE
                binding.llSignIn.visibility = View.VISIBLE
                binding.llStatistics.visibility = View.VISIBLE
            }
            1 -> {
                binding.llMember.visibility = View.GONE
                binding.vManager.visibility = View.GONE
                binding.llManager.visibility = View.GONE
                binding.vStatistics.visibility = View.GONE
                binding.vWx.visibility = View.GONE
                binding.llWx.visibility = View.GONE
                binding.vReceive.visibility = View.GONE
                binding.llQuestion.visibility = View.GONE
                binding.ivModifyInfo.visibility = View.GONE
            }
            3 -> {
                binding.vWx.visibility = View.GONE
                binding.llWx.visibility = View.GONE
            }
        }

        // 当前用户性别不为 2 时隐藏微信设置
        if (UserHelper.getUserInfo(this).data.sex != 2) {
            binding.vWx.visibility = View.GONE
            binding.llWx.visibility = View.GONE
        }

        // 入圈信息
        if (data.userId == UserHelper.getUserInfo(this).data.id) {
            // split(" ")[0] keeps the text before the first space, so a createTime of "X Y" shows
            // "X创建此圈子".
            binding.tvAddTime.text = "${data.createTime.split(" ")[0]}创建此圈子"
        } else if (data.isMoney == 1) {
            binding.tvAddTime.text = "免费加入圈子"
        } else {
            binding.tvAddTime.text = "付费加入圈子"
            // cycleNum 1 gives 一个月, 2 gives 一年, and any other value gives 永久.
            binding.tvExpiration.text = "${data.joinTime.split(" ")[0]}-${if (data.cycleNum == 1) "一个月" else if (data.cycleNum == 2) "一年" else "永久"}"
        }

        // 当前用户头像昵称及圈子信息
        ImageLoader.loadImage(UserHelper.getUserInfo(this).data.pic, binding.ivAvatar)
        binding.tvNick.text = UserHelper.getUserInfo(this).data.nick
        binding.tvMemberCount.text = data.userNum.toString()
        binding.tvWxSet.text = if (data.isLookWechat == 1) "显示" else "不显示"

        // 是否开启邀请好友
        if (circle!!.isShare == 1) {
            binding.tvShare.visibility = View.VISIBLE
        } else {
            binding.tvShare.visibility = View.GONE
        }
    }

    /**
     * A blank code only shows a toast and leaves the dialog open; otherwise the request is sent
     * and the dialog closes before the result arrives.
     */
    private fun onVerifyConfirmClicked(dialog: VerifyCodeDialog) {
        val code = dialog.binding.etCode.text.toString().trim()
        if (code.isBlank()) {
            ToastUtils.showToast("请输入验证码")
            return
        }
        detailViewModel.quitCircle(circle?.id.toString(), UserHelper.getUserInfo(this).data.id.toString(), code)
        dialog.dialog.dismiss()
    }

    /**
     * Delivered on the main thread because bindData writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleInfoChangeEvent) {
        circle = event.bean
        bindData()
    }
}
