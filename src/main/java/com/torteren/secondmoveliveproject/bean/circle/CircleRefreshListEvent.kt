package com.torteren.secondmoveliveproject.bean.circle

/**
 * Posted when the user's circles changed; the my-circles grid reloads.
 */
class CircleRefreshListEvent
