package com.torteren.secondmoveliveproject.bean.group

/**
 * Posted when a group's info (its notice) was saved.
 */
class GroupInfoChangeEvent(val bean: GroupInfoBean?)
