/*
 * Holds a circle's earnings figures as nullable strings: totals per income source plus yesterday
 * and seven-day sums. Parse each one before doing arithmetic.
 */
package com.torteren.secondmoveliveproject.bean.circle

/**
 * 圈子统计数据
 */
class CircleStatisticsBean {
    var allPayUser: String? = null
    var allMoney: String? = null
    var allGuardMoney: String? = null
    var allTrendsMoney: String? = null
    var allWechatMoney: String? = null
    var allVipMoney: String? = null
    var allDiaMoney: String? = null
    var allJoinOtherMoney: String? = null
    var yesterdayMoney: String? = null
    var sevenDayMoney: String? = null
}
