package com.torteren.secondmoveliveproject.dialog

import android.app.Dialog
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.DialogMoreActionBinding

//更多操作: a row per menu item; a tap closes the dialog and hands the item to callback
class MoreActionDialog(private val activity: AppCompatActivity) {
    val binding: DialogMoreActionBinding = DialogMoreActionBinding.inflate(activity.layoutInflater)
    val dialog: Dialog = DialogUtils.createDialog(binding.root)
    var callback: MoreActionCallback? = null

    // Lists the items and shows the dialog
    fun setData(items: ArrayList<String>) {
        for (item in items) {
            val row = activity.layoutInflater.inflate(R.layout.item_more_action, binding.llMenu, false) as TextView
            row.text = item
            row.setOnClickListener {
                dialog.dismiss()
                callback?.onMenuItemSelected(item)
            }
            binding.llMenu.addView(row)
        }
        dialog.show()
    }

    interface MoreActionCallback {
        fun onMenuItemSelected(item: String)
    }
}
