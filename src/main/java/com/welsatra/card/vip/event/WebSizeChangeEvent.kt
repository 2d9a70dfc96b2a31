/*
 * Data event carrying integer width and height, compared by value.
 */
package com.welsatra.card.vip.event

data class WebSizeChangeEvent(
    /** 宽 */
    val width: Int,
    /** 高 */
    val height: Int
)
