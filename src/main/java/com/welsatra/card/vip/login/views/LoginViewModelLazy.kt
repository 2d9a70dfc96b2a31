/*
 * Supplies the activity-scoped VisitorLoginViewModel on demand, so repeated calls through
 * ViewModelProvider return that activity's single instance.
 */
package com.welsatra.card.vip.login.views

import androidx.lifecycle.ViewModelProvider
import com.welsatra.card.vip.login.viewModel.VisitorLoginViewModel

internal class LoginViewModelLazy(private val activity: NewLoginActivity) : () ->
VisitorLoginViewModel {
    override fun invoke(): VisitorLoginViewModel {
        return ViewModelProvider(activity).get(VisitorLoginViewModel::class.java)
    }
}
