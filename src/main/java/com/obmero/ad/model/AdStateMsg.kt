package com.obmero.ad.model

/**
 * 广告状态信息
 */
data class AdStateMsg(val msgType: Int, val data: Any? = null)
