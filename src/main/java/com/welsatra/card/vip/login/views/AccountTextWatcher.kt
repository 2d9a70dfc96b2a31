/*
 * Keeps the sign-in button's look in step with the account field and records the typed account for
 * whichever screen mode is showing. Only afterTextChanged does any work. It reads the password
 * field through the activity's dataBind, so the activity must have bound its views before this
 * watcher fires.
 */
package com.welsatra.card.vip.login.views

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.welsatra.card.vip.R

//改变btn彩色
class AccountTextWatcher(private val activity: NewLoginActivity) :
    TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        //在edittext中内容被改变之前调用
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        //当在edittext中内容改变时调用
    }

    override fun afterTextChanged(editable: Editable?) {
        //在内容发生改变之后调用
        val email = editable.toString()
        if (email.isNotEmpty() && activity.dataBind.editEnterPassword.getText().toString().isNotEmpty()) {
            // Checking the current text color first skips setting the background and color again
            // when the button already has the enabled style.
            if (activity.dataBind.btnSignIn.getCurrentTextColor() != activity.resources.getColor(R.color.white)) {
                activity.dataBind.btnSignIn.background =
                    activity.resources.getDrawable(R.drawable.reset_success_btn_bg)
                activity.dataBind.btnSignIn.setTextColor(activity.resources.getColor(R.color.white))
            }
        } else {
            if (activity.dataBind.btnSignIn.getCurrentTextColor() != activity.resources.getColor(R.color.b5b5b5)) {
                activity.dataBind.btnSignIn.background =
                    activity.resources.getDrawable(R.drawable.shape_rect_solid_color_eaeaea_radius_5)
                activity.dataBind.btnSignIn.setTextColor(activity.resources.getColor(R.color.b5b5b5))
            }
        }
        // The same field serves both modes: slot 1 of strRegister holds the register-mode value
        // and slot 0 holds the login-mode value.
        if (activity.dataBind.viewRegister.visibility == View.VISIBLE) {
            activity.strRegister[1] = editable.toString()
        } else {
            activity.strRegister[0] = editable.toString()
        }
    }
}
