package com.torteren.secondmoveliveproject.bean.circle

/**
 * Posted when the user left or dissolved the circle with this id.
 */
class CircleQuitEvent(val id: Int, val owner: Boolean)
