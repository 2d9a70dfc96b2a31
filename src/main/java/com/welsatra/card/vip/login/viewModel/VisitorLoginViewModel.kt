package com.welsatra.card.vip.login.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welsatra.card.vip.accountlogin.LoginHelper

/**
 * 登录注册页状态：true 为登录面板，false 为注册面板；密码是否明文显示
 */
class VisitorLoginViewModel : ViewModel() {
    val sigInLiveData = MutableLiveData<Boolean>()
    val showOrHidePassWordLiveData = MutableLiveData<Boolean>()

    fun getBooleanData(activity: Activity, key: String, defaultValue: Boolean): Boolean =
        LoginHelper.getBoolean(activity, key, defaultValue)

    fun getStringData(activity: Activity, key: String, defaultValue: String): String? =
        LoginHelper.getString(activity, key, defaultValue)
}
