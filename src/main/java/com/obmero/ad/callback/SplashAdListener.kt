package com.obmero.ad.callback

/**
 * Splash ad callbacks. onFailed may receive a null message.
 */
interface SplashAdListener {

    /**加载完成 */
    fun onLoaded()

    /**展示成功*/
    fun onShown()

    /**关闭广告 */
    fun onClose()

    /**广告失败 */
    fun onFailed(message: String?)
}
