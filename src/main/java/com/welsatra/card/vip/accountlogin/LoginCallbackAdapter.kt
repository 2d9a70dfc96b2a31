/*
 * Named function type that forwards each login callback, made of a success flag, a
 * DomiSDKLoginResult and a DomiSDKError, to the wrapped lambda without change.
 */
package com.welsatra.card.vip.accountlogin

import com.obmero.authcore.info.DomiSDKLoginResult
import com.obmero.core.info.DomiSDKError

/**
 * 将 (Boolean, DomiSDKLoginResult?, DomiSDKError?) 回调原样转发的包装。
 */
internal class LoginCallbackAdapter(
    private val callBack: (Boolean, DomiSDKLoginResult?, com.obmero.core.info.DomiSDKError?) -> Unit
) : (Boolean, DomiSDKLoginResult?, DomiSDKError?) -> Unit {
    /**
     * The fully qualified parameter types name the same classes as the imports, so this still
     * overrides the function type's invoke.
     */
    override fun invoke(success: Boolean,
                        loginResult: com.obmero.authcore.info.DomiSDKLoginResult?,
                        error: com.obmero.core.info.DomiSDKError?) {
        callBack(success, loginResult, error)
    }
}
