package com.welsatra.card.vip.login.model

/**
 * 联合登录请求中的第三方账号信息：邮箱，或 Facebook 昵称与头像
 */
data class ThirdPartyInfo(val email: String, val nickname: String, val avatar: String)
