/*
 * Shows a jump dialog, generates the URL in a child async job, and waits at least the manager's
 * delay. A successful response is then handed to lastAction, and a failure code is reported. The
 * dialog is dismissed on every exit: success, failure code, or a thrown exception including
 * cancellation.
 */
package com.welsatra.card.vip.manager

import android.content.Context
import com.welsatra.card.vip.R
import com.welsatra.card.vip.net.bean.GenResourceUrlResp
import com.welsatra.card.vip.constants.PlatformType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class GenUrlCoroutine(
    private val thirdAppLinkManager: ThirdAppLinkManager,
    private val context: Context,
    private val platform: PlatformType,
    private val genUrlCallback: ((Int) -> Unit)?,
    private val lastAction: (GenResourceUrlResp) -> Unit,
    private val url: String,
    private val promoPosition: String,
    private val isActivityUrl: Boolean
){
    suspend fun run(scope: CoroutineScope) {

        val dialogUtils = thirdAppLinkManager.getJumpThirdAppDialog(context,
            R.layout.layout_jump_thirdapp,
            platform.getName())
        // 显示 dialog
        dialogUtils.show()

        // Conversion starts at once in scope, so it runs alongside the delay below; the total wait
        // is the longer of the two.
        val deferred = scope.async {
            GenUrlDeferredCoroutine(
                thirdAppLinkManager,
                url, promoPosition,
                platform,
                isActivityUrl
            ).run()
        }

        val resp = try {
            // The delay runs first, so the dialog stays up for at least delayMs even when
            // conversion finishes sooner.
            delay(ThirdAppLinkManager.delayMs)

            deferred.await()
        } catch (e: Throwable) {
            // 关闭 dialog
            dialogUtils.dismissDialog()
            // The dialog is closed before rethrowing so it does not linger when conversion fails
            // or the coroutine is cancelled; the error still reaches the caller.
            throw e
        }
        val respInstance = resp.data
        // Success needs both the success flag and non-null data; a success with null data takes
        // the failure path.
        if(resp.isSuccess() && respInstance != null) {
            // 回调 0
            genUrlCallback?.invoke(0)
            lastAction.invoke(respInstance)
            // 关闭 dialog
            dialogUtils.dismissDialog()
            return
        }

        // 关闭 dialog
        dialogUtils.dismissDialog()

        // Without a callback, any failure shows the network error toast; with one, the raw
        // response code is passed and no toast appears.
        val callback = genUrlCallback?: ShowNetworkErrorToast
        callback.invoke(resp.code)
    }
}
