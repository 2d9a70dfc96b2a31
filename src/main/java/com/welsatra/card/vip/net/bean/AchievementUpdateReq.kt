package com.welsatra.card.vip.net.bean

/**
 * Marks one achievement of the user as done, by its key (for example "isShowVipWelcome").
 */
class AchievementUpdateReq(val key: String)
