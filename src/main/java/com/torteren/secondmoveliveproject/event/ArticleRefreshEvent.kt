package com.torteren.secondmoveliveproject.event

import com.torteren.secondmoveliveproject.bean.DynamicBean

/**
 * A post changed elsewhere: the row at index (or -1 when unknown) shows bean from now on.
 */
class ArticleRefreshEvent(val index: Int, val bean: DynamicBean)
