package com.welsatra.card.vip.net.bean

/**
 * What completing an achievement gave the user: the achievement's key and the reward.
 */
class Result(val key: String?, val reward: Int)
