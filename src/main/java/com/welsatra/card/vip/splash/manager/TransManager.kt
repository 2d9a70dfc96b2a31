/*
 * Routes the end of the splash screen to the registered listener. It reports logged in only when
 * both the stored token and the session token are non-empty, and not logged in otherwise. Online
 * parameters must be initialized first: if they are not, initialization runs in a coroutine on
 * mainScope and the check waits for it. If no listener is set, the result is dropped.
 */
package com.welsatra.card.vip.splash.manager

import android.content.Context
import com.welsatra.card.vip.coroutine.launchSafe
import com.welsatra.card.vip.manager.OnlineParamsManager
import com.welsatra.card.vip.manager.UserManager
import com.ralradex.base.common.runtime.StringUtils2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TransManager(private val context: Context) {
    private val mainScope=MainScope()
    private var checkLoginListener: OnCheckLoginListener? = null
    private fun jumpNext() {
        loadAdPriority()
    }

    fun setCheckListener(listener: OnCheckLoginListener?) {
        this.checkLoginListener = listener
    }

    private fun loadAdPriority() {
        if (!StringUtils2.isEmpty(UserManager.getInstance().token)
            && !StringUtils2.isEmpty(UserManager.getInstance().sessionToken)
        ) {
            checkLoginListener?.onLoggedIn()
        } else {
            checkLoginListener?.onNotLoggedIn()

        }
    }

    /**
     * 处理开屏结束后的页面跳转
     */
    fun loadNextPageAfterSplash() {
        if (OnlineParamsManager.getInstance().isInit) {
            this.jumpNext()
        }else{

            mainScope.launchSafe{
                // Rechecked inside the coroutine; if the parameters are already initialized,
                // control goes straight to jumpNext.
                if (OnlineParamsManager.getInstance().isInit){

                }else{
                  val job=  launch{
                        OnlineParamsManager.getInstance().initOnlineParams(context, true);
                    }
                    // Suspends until initOnlineParams returns, then runs the login check.
                    job.join()
                }//一直等待结束
                this@TransManager.jumpNext()
            }

        }
    }

    interface OnCheckLoginListener {
        fun onNotLoggedIn()
        fun onLoggedIn()

    }
}
