/*
 * Inflates action_dialog and wraps it in a cancelable AlertDialog with 40dp side margins. It also
 * wires both buttons during construction. Cancel only closes the dialog. Confirm closes it and
 * then notifies listener, which may be set any time before the tap.
 */
package com.torteren.secondmoveliveproject.utils

import android.view.View
import android.app.AlertDialog
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.dialog.DialogUtils

/**
 * 余额不足: asks whether to go on; confirming tells the listener.
 */
class ActionDialog(activity: BaseActivity) {
    var listener: ActionDialogListener? = null
    val dialog: AlertDialog

    init {
        // The layout is inflated with a null root, so its outer layout_ attributes apply only once
        // the dialog hosts it.
        val view = activity.layoutInflater.inflate(R.layout.action_dialog, null)
        dialog = DialogUtils.createAlertDialog(activity, view, 40, true)
        view.findViewById<View>(R.id.tv_action_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.tv_action_confirm).setOnClickListener {
            dialog.dismiss()
            // listener is read at tap time. When it is null, confirming just closes the dialog.
            listener?.onConfirm()
        }
    }

    interface ActionDialogListener {
        fun onConfirm()
    }
}
