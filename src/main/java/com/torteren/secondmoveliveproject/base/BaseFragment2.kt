package com.torteren.secondmoveliveproject.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the binding fragments: the subclass makes its view in onCreateView; once it exists,
 * initView, initListener and initData run in that order.
 */
abstract class BaseFragment2 : Fragment() {

    abstract fun initView()

    abstract fun initListener()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    /** Drops views a subclass keeps for reuse; nothing by default. */
    open fun clearCachedViews() {
    }

    fun showLoading() {
        when (val host = activity) {
            is BaseActivityNew -> host.showLoading()
            is BaseActivity -> host.showLoading()
        }
    }

    fun hideLoading() {
        when (val host = activity) {
            is BaseActivityNew -> host.hideLoading()
            is BaseActivity -> host.hideLoading()
        }
    }
}
