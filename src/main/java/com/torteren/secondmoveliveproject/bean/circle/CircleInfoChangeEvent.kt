package com.torteren.secondmoveliveproject.bean.circle

/**
 * Posted when a circle's settings were saved; carries the changed circle.
 */
class CircleInfoChangeEvent(val bean: CircleBean?)
