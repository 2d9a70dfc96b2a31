package com.welsatra.card.vip.net.bean

class GetWxUserInfoRequest(val uid: Long)
