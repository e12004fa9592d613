/*
 * Builds a dialog from the inflated settings layout and wires only the cancel button, which
 * dismisses it. The binding is public, so callers attach handlers to any further views before
 * showing the dialog.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Dialog
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.databinding.CircleSetMoreBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

//更多设置
class CircleSetMoreDialog (context: AppCompatActivity){
    private lateinit var activity: AppCompatActivity
    lateinit var binding: CircleSetMoreBinding
    lateinit var dialog: Dialog

    init {
        activity = context
        binding = CircleSetMoreBinding.inflate(context.layoutInflater)
        dialog = DialogUtils.createDialog(binding.root)
        binding.tvCancel.setOnClickListener(View.OnClickListener { onCancelClick(it) })
    }

    private fun onCancelClick(view: View) {
        dialog.dismiss()
    }
}
