package com.torteren.secondmoveliveproject.bean.circle

/**
 * 发布动态的付费设置
 */
class CircleDynamicRequest {
    var isMoney = 0
    var moneyNum: String? = null
    var isMoneyVideo = 0
    var isMoneyimage = 0
    var isMoneyvoice = 0
    // "0" 免费试看, otherwise how many pictures are free
    var isMoneyimageNum: String? = null
}
