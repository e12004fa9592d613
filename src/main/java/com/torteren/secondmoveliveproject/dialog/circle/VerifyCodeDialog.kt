/*
 * Inflates the verify-code binding and immediately wraps it in a cancelable AlertDialog with 40dp
 * side margins. Callers read and wire the binding's fields.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.databinding.CircleVerifyCodeBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

//解散圈子的验证码; the caller wires tvConfirm
class VerifyCodeDialog(activity: AppCompatActivity) {
    val binding: CircleVerifyCodeBinding = CircleVerifyCodeBinding.inflate(activity.layoutInflater)
    /**
     * This line depends on binding, declared just above, having been initialized first.
     */
    val dialog: AlertDialog = DialogUtils.createAlertDialog(activity, binding.root, 40, true)
}
