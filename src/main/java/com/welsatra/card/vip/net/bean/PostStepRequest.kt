package com.welsatra.card.vip.net.bean

/**
 * The step count of the day, as the step counter read it.
 */
class PostStepRequest(val steps: Int)
