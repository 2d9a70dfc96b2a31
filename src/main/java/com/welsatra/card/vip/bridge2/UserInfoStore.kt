/*
 * Routes the userInfo and dataVer keys to UserManager. userInfo replaces the whole stored
 * UserInfo, while dataVer changes one field of the current UserInfo in place. Other keys return
 * false on write and null on read.
 */
package com.welsatra.card.vip.bridge2

import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.bean.UserInfo
import com.welsatra.card.vip.webbridge.JsStorageInterceptor
import com.facebook.react.bridge.Dynamic
import com.google.gson.Gson

/**
 * 用户数据存取：userInfo 读/写 UserInfo，dataVer 读/写数据版本。
 */
object UserInfoStore : JsStorageInterceptor {
    val gson = Gson()

    override fun writeValue(key: String, value: Any): Boolean {
        when (key) {
            "userInfo" -> {
                // A UserInfo is stored as is, and a React Native Dynamic is parsed from its string
                // form with Gson. Any other value re-stores the current user info.
                val userInfo = when (value) {
                    is UserInfo -> value
                    is Dynamic -> gson.fromJson(value.asString(), UserInfo::class.java)
                    else -> UserManager.getInstance().getUserInfo()
                }
                UserManager.getInstance().setUserInfo2(userInfo)
                return true
            }
            "dataVer" -> {
                val userInfo = UserManager.getInstance().getUserInfo()
                // With no current user info, the version is dropped but true is still returned.
                // With one, an Int such as 3 is widened to 3L, and any type other than Int or Long
                // returns false.
                if (userInfo != null) {
                    val dataVer = when (value) {
                        is Int -> value.toLong()
                        is Long -> value
                        else -> return false
                    }
                    userInfo.setDataVer(dataVer)
                }
                return true
            }
        }
        return false
    }

    override fun readValue(key: String): Any? = when (key) {
        "userInfo" -> UserManager.getInstance().getUserInfo()
        "dataVer" -> UserManager.getInstance().getUserInfo()?.getDataVer()
        else -> null
    }
}
