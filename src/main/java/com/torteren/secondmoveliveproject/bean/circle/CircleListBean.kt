package com.torteren.secondmoveliveproject.bean.circle

/**
 * 我的圈子: the backend's answer with its circles.
 */
class CircleListBean(var code: Int = 0, var msg: String? = null, var data: List<CircleBean>? = null)
