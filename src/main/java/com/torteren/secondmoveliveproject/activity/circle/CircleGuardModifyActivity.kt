/*
 * Lets the user edit a circle's guard switch and its month, year and forever prices, starting from
 * the CircleBean passed as the "data" extra. onCreate fills the switch image and the three price
 * fields from that bean, and copies its guardState into a local field that the switch then
 * toggles. On save, the edited values are written back into the same bean and posted as a JSON
 * body to the guard-modify endpoint, using a callback from CircleViewModel2. The modifyGuardResult
 * observer finishes the flow: code 0 broadcasts CircleInfoChangeEvent and closes the screen, and
 * any other code shows the message.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleGuardModifyBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserHelper
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

import org.greenrobot.eventbus.EventBus

/**
 * 圈子-守护-修改
 */
class CircleGuardModifyActivity : BaseActivityNew() {
    private lateinit var binding: CircleGuardModifyBinding
    private lateinit var viewModel: CircleViewModel2

    /**
     * Value 1 shows the open switch image, and any other value shows the closed one.
     */
    private var guardState = 1
    private var circle: CircleBean? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleGuardModifyBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setupRootLayout(binding.llRoot)
        viewModel = CircleViewModel2()

        binding.ivBack.setOnClickListener { v: View -> this.onBackClick(v) }
        binding.ivGuard.setOnClickListener { v: View -> this.onGuardSwitchClick(v) }
        binding.tvSave.setOnClickListener { v: View -> this.onSaveClick(v) }
        viewModel.modifyGuardResult.observe(this) { bean: WrapperBean -> this.onModifyResult(bean) }

        // If the extra is missing, onCreate returns with the listeners already attached, leaving
        // circle null and the price fields empty.
        @Suppress("unchecked_cast", "deprecation")
        val circle = intent.getSerializableExtra("data") as CircleBean? ?: return
        this.circle = circle
        this.guardState = circle.guardState

        if (circle.guardState == 1) {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_close)
        }

        binding.etPriceMonth.setText(circle.vipMonth)
        binding.etPriceYear.setText(circle.vipYear)
        binding.etPriceForever.setText(circle.vipEternity)
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onModifyResult(bean: WrapperBean) {
        hideLoading()
        if (bean.code == 0) {
            // The event carries the bean that onSaveClick already updated, so receivers see the
            // new prices and guard state.
            EventBus.getDefault().post(CircleInfoChangeEvent(circle))
            ToastUtils.showToast("修改成功")
            finish()
        } else {
            ToastUtils.showToast(bean.msg)
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onGuardSwitchClick(v: View?) {
        // Toggles between 1 and 2. An incoming value other than 1 or 2 becomes 1 on the first tap.
        guardState = if (guardState == 1) 2 else 1
        if (guardState == 1) {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_close)
        }
    }

    private fun onSaveClick(v: View?) {
        var priceMonth = binding.etPriceMonth.text.toString().trim()
        var priceYear = binding.etPriceYear.text.toString().trim()
        var priceForever = binding.etPriceForever.text.toString().trim()

        // The bean is changed before the server answers, so after a failed request it still holds
        // the edited values.
        circle?.run {
            this.guardState = this@CircleGuardModifyActivity.guardState
            this.vipYear = priceYear
            this.vipMonth = priceMonth
            this.vipEternity = priceForever
        }

        val groupId = circle!!.id.toString()
        val userId = UserHelper.getUserInfo(this).data.id.toString()

        // Prices go out as the trimmed strings typed by the user, and guardState goes out as an
        // Int, e.g. {"groupId":"12","userId":"7","guardState":2,"vipMonth":"30",...}.
        var params = HashMap<String?, Any?>()
        params["groupId"] = groupId
        params["userId"] = userId
        params["guardState"] = guardState
        params["vipMonth"] = priceMonth
        params["vipYear"] = priceYear
        params["vipEternity"] = priceForever

        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_GUARD_MODIFY)
            .upJson(Gson().toJson(params))
            .execute(viewModel.ModifyGuardCallBack())

    }
}
