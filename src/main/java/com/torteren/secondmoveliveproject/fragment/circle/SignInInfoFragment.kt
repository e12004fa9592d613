/*
 * Shows one line of sign-in text in a centred, code-built TextView. Subclasses decide the wording
 * through text. onCreateView reads the Serializable "data" argument and shows it first. A later
 * setInfo call replaces that text while the view exists.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/**
 * A page of the sign-in pager: the sign-in info of its arguments ("data"), then what setInfo gives.
 */
abstract class SignInInfoFragment : Fragment() {
    /**
     * This field stays null until onCreateView runs, so setInfo calls made earlier change nothing.
     */
    private var tvInfo: TextView? = null

    abstract fun text(info: CircleSignInInfoBean): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(requireContext())
        view.gravity = Gravity.CENTER
        view.textSize = 16f
        tvInfo = view
        // requireArguments throws IllegalStateException when no arguments were set. A missing
        // "data" entry makes the cast to the non-null type fail.
        setInfo(requireArguments().getSerializable("data") as CircleSignInInfoBean)
        return view
    }

    fun setInfo(info: CircleSignInInfoBean) {
        tvInfo?.text = text(info)
    }
}
