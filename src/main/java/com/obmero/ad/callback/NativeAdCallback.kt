/*
 * Native ad callbacks for load completion, delivery of the ad view, showing, closing, and failure
 * with an optional message.
 */
package com.obmero.ad.callback

import android.view.View

interface NativeAdCallback {

    /** 广告加载完成*/
    fun onLoaded()


    /** 广告View回调*/
    fun onAdViewAdded(view: View)


    /**广告展示回调*/
    fun onShown()

    /**广告关闭回调*/
    fun onClose()

    /**广告失败 */
    fun onFailed(message: String?)
}
