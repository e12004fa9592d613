package com.torteren.secondmoveliveproject.fragment.circle

import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/**
 * 签到 (圈主): how many members signed in today.
 */
class SignInAdminFragment : SignInInfoFragment() {
    override fun text(info: CircleSignInInfoBean) = "今日已有${info.todayNum}人签到"
}
