package com.torteren.secondmoveliveproject.fragment.circle

import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/**
 * 签到 (成员): on how many days the user signed in.
 */
class SignInUserFragment : SignInInfoFragment() {
    override fun text(info: CircleSignInInfoBean) = "已累计签到${info.signDays}天"
}
