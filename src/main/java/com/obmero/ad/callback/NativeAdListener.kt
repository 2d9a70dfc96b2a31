/*
 * Native ad events, where a failure carries a numeric code and an optional message.
 */
package com.obmero.ad.callback

import android.view.View

/**
 * 原生广告事件回调接口
 */
interface NativeAdListener{
    /** 广告加载完成*/
    fun onLoaded()
    fun onAdViewAdded(view: View)
    fun onFailedWithCode(code:Int, msg:String?)
}
