package com.welsatra.card.vip.net.bean

/**
 * Request of the online params: who asks (device puid, login token), the app version and
 * channel, and whether the keep-alive params are wanted too.
 */
class OnlineParamsReqBean(
    val puid: String?,
    val token: String?,
    val versionCode: String,
    val channel: String?,
    val alive: Boolean
)
