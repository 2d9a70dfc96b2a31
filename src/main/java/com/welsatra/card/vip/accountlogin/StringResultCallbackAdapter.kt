/*
 * Forwards each (success, String, DomiSDKError) callback to the wrapped lambda unchanged, and
 * nulls pass straight through.
 */
package com.welsatra.card.vip.accountlogin

import com.obmero.core.info.DomiSDKError

/**
 * 将 (Boolean, String?, DomiSDKError?) 回调原样转发的包装。
 */
internal class StringResultCallbackAdapter(
    private val callBack: (Boolean, String?, DomiSDKError?) -> Unit
) : (Boolean, String?, DomiSDKError?) -> Unit {
    override fun invoke(success: Boolean, value: String?, error: DomiSDKError?) {
        callBack(success, value, error)
    }
}
