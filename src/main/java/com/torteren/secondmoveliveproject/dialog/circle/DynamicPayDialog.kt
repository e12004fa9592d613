/*
 * Edits the pay settings of a CircleDynamicRequest in a dialog. The constructor restores the pay
 * switch, price, content checkbox and preview choice from the request. Click handlers and a
 * watcher on the preview count then change that state. Both buttons write the state back into the
 * same request object and pass it to the listener. Confirm validates first, while cancel writes
 * the state without any checks.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.databinding.CircleDynamicPayBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils

//动态-付费
class DynamicPayDialog {
    private lateinit var activity: Activity
    lateinit var binding: CircleDynamicPayBinding
    lateinit var dialog: Dialog
    private var payEnabled = false
    private lateinit var requestData: CircleDynamicRequest
    var listener: OnPayConfirmListener? = null
    /**
     * previewFree and previewEnabled are the two preview modes: free preview, stored as "0", or a
     * count typed into etTotal. The click handlers clear one mode when the other turns on.
     */
    var previewFree = false
    var previewEnabled = false

    interface OnPayConfirmListener {
        fun submit(requestData: CircleDynamicRequest?)
    }

    constructor(act: Activity, data: CircleDynamicRequest){
        activity = act
         requestData = data
        binding = CircleDynamicPayBinding.inflate(act.layoutInflater)
        dialog = DialogUtils.createDialog(binding.root)
        binding.tvCancel.setOnClickListener(View.OnClickListener { saveSettings(it) })
        binding.tvConfirm.setOnClickListener(View.OnClickListener { validateAndSubmit(it) })
        binding.ivOpenPay.setOnClickListener(View.OnClickListener { it ->
            onSwitchClick(it)
        })
        binding.tvTextImage.setOnClickListener(View.OnClickListener { onFreeClick(it) })
        binding.llImage.setOnClickListener(View.OnClickListener { onPreviewClick(it) })
        binding.etTotal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
                // Any non-empty count selects the counted-preview look and cancels free preview,
                // while cbImage simply copies previewEnabled. This also runs when the constructor
                // calls setText on etTotal.
                if (!TextUtils.isEmpty(p0)) {
                    binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                    previewFree = false
                    binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
                    binding.cbImage.isChecked = previewEnabled
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        // Only an isMoney of 1 turns the switch on; any other value leaves it off.
        if (requestData.isMoney == 1){
            payEnabled = true
        }else{
            payEnabled = false
        }
        // 还原付费开关
        binding.ivOpenPay.setImageResource(if (payEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        // 还原金额
        binding.etPrice.setText(
            requestData.moneyNum
        )
        // A paid video or image checks cbImage, which both validateAndSubmit and saveSettings read.
        if (requestData.isMoneyVideo == 1||requestData.isMoneyimage==1) {
            binding.cbImage.isChecked = true
        }
        // 还原试看
        if (!TextUtils.isEmpty(requestData.isMoneyimageNum) ) {
            // An empty or null count leaves both preview modes off, and "0" means free preview.
            // Any other text means a counted preview: for example, "3" sets previewEnabled and
            // puts 3 into etTotal.
            if (requestData.isMoneyimageNum == "0") {
                previewFree = true
                binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)

            } else {
                previewEnabled = true
                binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)

                // previewEnabled is set before this setText because the watcher fires here and
                // copies previewEnabled into cbImage. In the reverse order, cbImage would end up
                // unchecked.
                binding.etTotal.setText(requestData.isMoneyimageNum ?: "")
            }

        }
    }
    private fun onSwitchClick(view: View) {
        payEnabled = !payEnabled
        binding.ivOpenPay.setImageResource(if (payEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
    }

    private fun onFreeClick(view: View) {
        previewFree = !previewFree
        if (!previewFree) {
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)

        } else {
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)

            previewEnabled = false
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }
        // cbImage follows the free-preview state, so turning free preview off also unchecks the
        // content box that validateAndSubmit requires.
        binding.cbImage.isChecked=previewFree

    }

    private fun onPreviewClick(view: View) {
        previewEnabled = !previewEnabled
        if (!previewEnabled) {
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)

        } else {
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)

            previewFree = false
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }
        // The same rule applies to the counted preview: switching it off unchecks cbImage, which
        // confirm requires.
        binding.cbImage.isChecked=previewEnabled
    }

    /**
     * The checks run in order, and the first failure shows a toast and returns with the dialog
     * still open. They require the switch on, a non-blank price, cbImage checked and, for a
     * counted preview, a count that is neither blank nor "0". For example, switch on, price "9.9",
     * box checked and count "3" passes, storing isMoneyimageNum as "3".
     */
    private fun validateAndSubmit(view: View) {
        if (!payEnabled) {
            ToastUtils.showToast("未开启付费")
            return
        }
        val payment = binding.etPrice.getText().trim().toString()
        if (payment.isBlank()) {
            ToastUtils.showToast("未设置付费金额")
            return
        }
        if (!binding.cbImage.isChecked) {
            ToastUtils.showToast("付费内容未填写完整，请选择付费内容")
            return
        }
        if (previewEnabled) {
            val preview = binding.etTotal.text.trim().toString()
            if (preview.isBlank() || binding.etTotal.text.trim().toString() == "0") {
                ToastUtils.showToast("请设置大于0预览数量")
                return
            }
        }
        if (previewFree) {
            requestData.isMoneyimageNum = "0"
        } else {
            requestData.isMoneyimageNum = binding.etTotal.getText().trim().toString()
        }
        // This is always 1 here, because the first check returned when payEnabled was false.
        requestData.isMoney = if (payEnabled) 1 else 0
        requestData.moneyNum = binding.etPrice.getText().trim().toString()

        // All three content flags take the single checkbox value, so video, image and voice are
        // paid or free together.
        requestData.isMoneyVideo = if (binding.cbImage.isChecked) 1 else 0
        requestData.isMoneyimage = if (binding.cbImage.isChecked) 1 else 0
        requestData.isMoneyvoice = if (binding.cbImage.isChecked) 1 else 0
        // With no listener, the request has already been updated but the dialog stays open.
        val payListener = listener ?: return
        payListener.submit(requestData)
        dialog.dismiss()
    }
    // 保存设置的具体实现
    private fun saveSettings(view: View) {
        // Runs on cancel with no validation, so a switched-off pay state or a blank price is
        // written into the request and submitted as it stands.
        requestData.isMoney =   if (payEnabled) 1 else 0
        requestData.moneyNum = binding.etPrice.getText().trim().toString()
        requestData.isMoneyVideo = if (binding.cbImage.isChecked) 1 else 0
        requestData.isMoneyimage = if (binding.cbImage.isChecked) 1 else 0
        // Free preview is kept as "0", as validateAndSubmit stores it.
        requestData.isMoneyimageNum = if (previewFree) "0" else binding.etTotal.getText().trim().toString()
        val payListener = listener ?: return
        payListener.submit(requestData)
        dialog.dismiss()
    }
}
