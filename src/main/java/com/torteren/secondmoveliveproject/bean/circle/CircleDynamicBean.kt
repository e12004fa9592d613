package com.torteren.secondmoveliveproject.bean.circle

import java.io.Serializable

/**
 * 圈子动态: a post as the backend answers it, with the viewer's like (action 1) and role.
 */
class CircleDynamicBean : Serializable {
    var id = 0
    var userId = 0
    var nick: String? = null
    var headImage: String? = null
    var role = 0
    var browseCount = 0
    var title: String? = null
    var content: String? = null
    var image = ""
    var video: String? = null
    var videoCover: String? = null
    var voice: String? = null
    var voiceTime = 0
    // lon is the circle's id, lat its name
    var position: String? = null
    var lon: String? = null
    var lat: String? = null
    var isJoin = 0
    // 1 付费
    var isMoney = 0
    var moneyNum: String? = null
    var isMoneyimageNum = 0
    var buyUserNum = 0
    var buyMoneyNum: String? = null
    var isBuy = 0
    var isTop = 0
    var isEssence = 0
    var laudCount = 0
    var action = 0
    // 2 审核不通过
    var trendsState = 0
    var rejectReason: String? = null
    var createTime = ""
}
