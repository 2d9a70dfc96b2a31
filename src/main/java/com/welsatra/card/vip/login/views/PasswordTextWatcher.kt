/*
 * Reacts to password edits on the login screen by toggling the clear-password icon, restyling the
 * sign-in button, showing a length hint and storing the text for the current mode. Only
 * afterTextChanged acts. It reads the email field and the mFocus flag from the activity and styles
 * the button the same way AccountTextWatcher does.
 */
package com.welsatra.card.vip.login.views

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.welsatra.card.vip.R

//改变btn彩色
class PasswordTextWatcher(private val activity: NewLoginActivity) :
    TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        //在edittext中内容被改变之前调用
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        //当在edittext中内容改变时调用
    }

    override fun afterTextChanged(editable: Editable?) {
        //在内容发生改变之后调用
        val password = editable.toString()
        // The clear icon needs both non-empty text and the activity's mFocus flag set; if either
        // is missing, the icon is hidden with GONE.
        if (password.isNotEmpty() && activity.mFocus) {
            activity.dataBind.imClearPassword.visibility = View.VISIBLE
        } else {
            activity.dataBind.imClearPassword.visibility = View.GONE
        }
        if (password.isNotEmpty() && activity.dataBind.editEnterEmail.text.toString()
                .isNotEmpty()
        ) {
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
        // Empty text hides the hint; otherwise lengths 1 to 5 or above 20 show it, so 5 characters
        // shows it and 6 or 20 hide it.
        if (editable.toString().length > 0 && (editable.toString().length < 6 || editable
                .toString().length > 20)
        ) {
            activity.dataBind.tvErrorTint.setText(R.string.reset_password_tint)
            activity.dataBind.tvErrorTint.visibility = View.VISIBLE
        } else {
            activity.dataBind.tvErrorTint.visibility = View.GONE
        }

        // Slot 1 of strPsswod holds the register-mode password when viewRegister is visible, and
        // slot 0 holds the login-mode one.
        if (activity.dataBind.viewRegister.visibility == View.VISIBLE) {
            activity.strPsswod[1] = editable.toString()
        } else {
            activity.strPsswod[0] = editable.toString()
        }
    }
}
