/*
 * Shows sign-in information in a dialog whose confirm button opens CircleSignInActivity with the
 * bean given to the constructor attached. The bean is kept in a field and handed to the intent
 * only when confirm is tapped. Callers show the public dialog themselves.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.CircleSignInBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

//频道签到
class CircleSignInDialog(context: AppCompatActivity, bean: CircleSignInInfoBean) {
    private val activity: AppCompatActivity
    private val signInInfo: CircleSignInInfoBean
    private val binding: CircleSignInBinding
    val dialog: AlertDialog

    init {
        activity = context
        signInInfo=bean
        binding = CircleSignInBinding.inflate(context.layoutInflater)
        dialog = DialogUtils.createAlertDialog(activity, binding.root, 20, true)
        binding.tvConfirm.setOnClickListener(View.OnClickListener { onConfirmClick(it) })

    }

    /**
     * The receiving activity must read the "signInData" key. The dialog closes only after the
     * activity is started.
     */
    private fun onConfirmClick(view: View) {
        // putExtra accepts the bean here only because its type is Serializable or Parcelable,
        // since those are the object overloads Intent offers.
        activity.startActivity(
            Intent(
                activity,
                CircleSignInActivity::class.java
            ).putExtra("signInData", signInInfo)
        )
        dialog.dismiss()
    }
}
