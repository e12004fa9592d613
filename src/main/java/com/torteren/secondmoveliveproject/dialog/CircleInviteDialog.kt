/*
 * Builds the invite dialog as soon as the class is constructed: it inflates the binding, then
 * wraps its root in a centred AlertDialog with 40dp side margins that can be cancelled. setTitle
 * and setContent write straight into the binding's text views. circle is only held for callers.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.CircleInviteBinding

//邀请好友加入圈子
class CircleInviteDialog(activity: AppCompatActivity) {
    var circle: CircleBean? = null
    val binding: CircleInviteBinding = CircleInviteBinding.inflate(activity.layoutInflater)
    /**
     * Kotlin runs property initializers in declaration order, so binding already exists when this
     * line reads binding.root.
     */
    val dialog: AlertDialog = DialogUtils.createAlertDialog(activity, binding.root, 40, true)

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setContent(content: String) {
        binding.tvContent.text = content
    }
}
