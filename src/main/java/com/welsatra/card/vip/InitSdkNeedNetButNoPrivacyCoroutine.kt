package com.welsatra.card.vip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

//需要 网络化 但不在 特权化 启动的 初始化请求组
internal suspend fun CoroutineScope.initSdkNeedNetButNoPrivacyCoroutine(){

    // join makes the caller suspend until initOnlineParams returns.
    launch {
        initSdkNetCallCoroutine()
    }.join()

}
