/*
 * Forwards each (success, DomiSDKLoginResult, DomiSDKError) callback unchanged to the wrapped
 * lambda, with the same signature as LoginCallbackAdapter.
 */
package com.welsatra.card.vip.accountlogin

import com.obmero.authcore.info.DomiSDKLoginResult
import com.obmero.core.info.DomiSDKError

/**
 * 将 (Boolean, DomiSDKLoginResult?, DomiSDKError?) 回调原样转发的包装。
 */
internal class LoginResultAdapter(
    private val callBack: (Boolean, DomiSDKLoginResult?, DomiSDKError?) -> Unit
) : (Boolean, DomiSDKLoginResult?, DomiSDKError?) -> Unit {
    override fun invoke(success: Boolean,
                        result: DomiSDKLoginResult?,
                        error: DomiSDKError?) {
        callBack(success, result, error)
    }
}
