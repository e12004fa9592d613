package com.torteren.secondmoveliveproject.bean

/**
 * A backend answer: {"code":0,"msg":"..","data":..}, with data as the caller parses it.
 */
class WrapperBean(var code: Int = 0, var msg: String? = null, var data: Any? = null)
