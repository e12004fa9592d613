package com.torteren.secondmoveliveproject.bean

/**
 * A page of posts: {"code":0,"msg":"..","data":[...]}.
 */
class DynamicListBean(var code: Int = 0, var msg: String? = null, var data: List<DynamicBean>? = null)
