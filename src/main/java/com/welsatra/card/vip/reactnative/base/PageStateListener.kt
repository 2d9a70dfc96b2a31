package com.welsatra.card.vip.reactnative.base

/**
 * ReactNative Page 状态监听
 */
interface PageStateListener {

    /**
     * Callbacks identify the page only by its pageId string.
     */
    fun onStart(pageId: String)
    fun onResume(pageId: String)
    fun onPause(pageId: String)
    fun onStop(pageId: String)
    fun onDestroy(pageId: String)

    // 出现与消失时机与 onResume 和 onPause 相同
    fun onShow(pageId: String)
    fun onHide(pageId: String)
}
