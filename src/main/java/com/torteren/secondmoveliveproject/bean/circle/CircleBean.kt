package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

/**
 * 圈子: the circle as the backend answers it, with the current user's role in it.
 */
class CircleBean : Serializable {
    var id = 0
    // 圈主 id
    var userId = 0
    var userNick: String? = null
    var role = 0
    var minGroupName: String? = null
    var groupHeads: String? = null
    var shortId: String? = null
    var content: String? = null
    var noticeTitle: String? = null
    var noticeContent: String? = null
    var userNum = 0
    // 1 免费加入, 2 付费加入
    var isMoney = 0
    var guardState = 0
    var vipMonth: String? = null
    var vipYear: String? = null
    var vipEternity: String? = null
    var isShare = 0
    var isExplicit = 0
    var isOnlineLook = 0
    var isSignLook = 0
    var isLookWechat = 0
    var createTime = ""
    var joinTime = ""
    var cycleNum = 0
    // The "create a circle" tile of the my-circles grid
    var isCreate = false

    class DataInfo {
        // 圈子订单
        class Order {
            var userNick: String? = null
            var money: String? = null
            var createTime: String? = null
        }
    }
}
