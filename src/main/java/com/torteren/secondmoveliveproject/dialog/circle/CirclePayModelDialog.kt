/*
 * Offers three paid periods and a cancel action in a dialog built from the inflated layout. Each
 * period row sends a fixed code to the optional listener (month 1, year 2, forever 3) and then
 * dismisses the dialog. Cancel only dismisses. A null listener makes a period tap close the dialog
 * without reporting anything, so set listener before the user taps.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.view.View

import com.torteren.secondmoveliveproject.databinding.CirclePayModelBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

//付费方案

class CirclePayModelDialog(act: Activity) {
    private lateinit var activity: Activity
    lateinit var dialog: Dialog
    private lateinit var binding: CirclePayModelBinding

    interface OnPeriodSelectListener {
        fun onPeriodSelected(period: Int)
    }

    /**
     * This is read when a row is tapped, not at construction, so it can be assigned after the
     * dialog is built.
     */
    var listener: OnPeriodSelectListener? = null

    init {
        activity=act
        binding = CirclePayModelBinding.inflate(act.layoutInflater)
        dialog = DialogUtils.createDialog(binding.root)
        binding.tvCancel.setOnClickListener(View.OnClickListener { onCancelClick(it) })
        binding.llMonth.setOnClickListener(View.OnClickListener { onMonthClick(it) })
        binding.llYear.setOnClickListener(View.OnClickListener { onYearClick(it) })
        binding.llForever.setOnClickListener(View.OnClickListener { onForeverClick(it) })
    }

    private fun onMonthClick(view: View) {
        listener?.onPeriodSelected(1)
        dialog.dismiss()
    }

    private fun onYearClick(view: View) {
        listener?.onPeriodSelected(2)
        dialog.dismiss()
    }

    private fun onForeverClick(view: View) {
        listener?.onPeriodSelected(3)
        dialog.dismiss()
    }

    private fun onCancelClick(view: View) {
        dialog.dismiss()
    }
}
