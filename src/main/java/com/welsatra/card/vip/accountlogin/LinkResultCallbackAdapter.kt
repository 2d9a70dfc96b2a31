/*
 * Function object that hands each (success, LinkResult, error) call to the wrapped lambda
 * unchanged, giving that lambda a named class type.
 */
package com.welsatra.card.vip.accountlogin

import com.obmero.authcore.info.LinkResult
import com.obmero.core.info.DomiSDKError

/**
 * 将 (Boolean, LinkResult?, DomiSDKError?) 回调原样转发的包装。
 */
internal class LinkResultCallbackAdapter(
    private val callBack: (Boolean, LinkResult?, DomiSDKError?) -> Unit
) : (Boolean, LinkResult?, DomiSDKError?) -> Unit {
    override fun invoke(success: Boolean, result: LinkResult?, error: DomiSDKError?) {
        callBack(success, result, error)
    }
}
