/*
 * Holds a group's id and notice; id is 0 and the notice fields null until set.
 */
package com.torteren.secondmoveliveproject.bean.group

import java.io.Serializable

/**
 * 群组信息
 */
class GroupInfoBean : Serializable {
    var id = 0
    var noticeTitle: String? = null
    var noticeContent: String? = null
}
