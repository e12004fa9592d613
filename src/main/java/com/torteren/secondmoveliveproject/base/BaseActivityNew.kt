package com.torteren.secondmoveliveproject.base

import android.app.ProgressDialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Base of the binding screens: the loading view and the one root/status-bar helper.
 */
open class BaseActivityNew : AppCompatActivity() {
    private var loadingDialog: ProgressDialog? = null

    /** Screens that must not close with a swipe answer false. */
    open fun isSwipeBackEnabled(): Boolean = true

    /** Pads the top layout by the status bar's height, so its content stays below the bar. */
    fun setupRootLayout(view: View) {
        val top = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bar = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            v.setPadding(v.paddingLeft, top + bar, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    fun showLoading() {
        val dialog = loadingDialog ?: ProgressDialog(this).also {
            it.setCancelable(false)
            it.setMessage("加载中...")
            loadingDialog = it
        }
        dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }
}
