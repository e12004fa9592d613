/*
 * Holds a reject-reason binding that is inflated at construction. The dialog around it is built
 * only when setupView is called.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.databinding.DialogRejectReasonBinding

//审核不通过原因; the caller fills tvContent and wires btnConfirm
class RejectReasonDialog(private val activity: AppCompatActivity) {
    val binding: DialogRejectReasonBinding = DialogRejectReasonBinding.inflate(activity.layoutInflater)
    /**
     * Reading alertDialog before setupView has run throws UninitializedPropertyAccessException.
     */
    lateinit var alertDialog: AlertDialog

    /**
     * Each call builds a new dialog around the same binding root.
     */
    fun setupView() {
        alertDialog = DialogUtils.createAlertDialog(activity, binding.root, 40, true)
    }
}
