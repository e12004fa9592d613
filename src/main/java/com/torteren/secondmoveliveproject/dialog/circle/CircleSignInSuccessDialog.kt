/*
 * Fills a success dialog with the diamond string passed in, written once into tvDiamondNumber at
 * construction without parsing or formatting. The binding and dialog are public, so callers show
 * the dialog and may replace the text later through the binding.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog

import androidx.appcompat.app.AppCompatActivity

import com.torteren.secondmoveliveproject.databinding.CircleSignInSuccessBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

//频道签到成功
class CircleSignInSuccessDialog(context: AppCompatActivity, diamond: String) {
    private lateinit var activity: AppCompatActivity
    lateinit var binding: CircleSignInSuccessBinding
    private val diamond: String
    lateinit var dialog: AlertDialog

    init{
        activity = context
        this.diamond = diamond
        binding = CircleSignInSuccessBinding.inflate(context.layoutInflater)
        dialog = DialogUtils.createAlertDialog(activity, binding.root, 20,false)
        binding.tvDiamondNumber.setText(this.diamond)
    }

}
