package com.welsatra.card.vip.login.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welsatra.card.vip.accountlogin.LoginHelper

/**
 * 重置密码页状态：两个密码框各自是否明文显示
 */
class ResetPassWordViewModel : ViewModel() {
    val showOrHideNewPassWordLiveData = MutableLiveData<Boolean>()
    val showOrHideConfirmPassWordLiveData = MutableLiveData<Boolean>()

    fun saveStringData(activity: Activity, key: String, value: String) {
        LoginHelper.putString(activity, key, value)
    }
}
