/*
 * Callbacks an ad reports when it loads, closes or fails.
 */
package com.obmero.ad.callback

interface AdLifecycleListener {
    /**
     * 广告已加载。
     */
    fun onLoaded()

    /**
     * 广告已关闭。
     */
    fun onClose()

    /**
     * 广告失败。
     */
    fun onFailed()
}
