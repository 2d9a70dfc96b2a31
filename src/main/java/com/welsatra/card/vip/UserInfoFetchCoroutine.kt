/*
 * Suspends on UserManager's awaitUserInfo() and returns its user info, which may be null.
 */
package com.welsatra.card.vip

import com.welsatra.card.vip.coroutine.awaitUserInfo
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.bean.UserInfo

internal class UserInfoFetchCoroutine {
    suspend fun run(): UserInfo? {
        return UserManager.getInstance().awaitUserInfo()
    }
}
