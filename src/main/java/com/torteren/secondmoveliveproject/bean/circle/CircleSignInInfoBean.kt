package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

/**
 * 圈子签到信息: how many signed in today, and on how many days the user signed in.
 */
class CircleSignInInfoBean : Serializable {
    var todayNum = 0
    var signDays = 0
}
