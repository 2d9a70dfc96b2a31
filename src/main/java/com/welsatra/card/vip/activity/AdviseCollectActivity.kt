/*
 * Collects free-text feedback. initUI inflates the layout, wires the back and confirm buttons,
 * then focuses the input and asks for the soft keyboard. On confirm, non-empty text goes to
 * uploadComment and a ScoreRewardDialog is shown; dismissing it closes the screen. initListener
 * and initData stay empty, so all setup happens in initUI.
 */
package com.welsatra.card.vip.activity

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welsatra.card.vip.R
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.base.BasePresenter
import com.welsatra.card.vip.widget.dialog.ScoreRewardDialog
import com.ralradex.analytics.events.PageEvents
import android.view.inputmethod.InputMethodManager

class AdviseCollectActivity : BaseActivity<BasePresenter<AdviseCollectActivity>>() {

    /**
     * Each getter calls findViewById on every access, so these work only after setContentView in
     * initUI.
     */
    private val tv_left: TextView get() = findViewById(R.id.tv_left)
    private val tv_title: TextView get() = findViewById(R.id.tv_title)
    private val tv_confirm: TextView get() = findViewById(R.id.tv_confirm)
    private val et_advise: EditText get() = findViewById(R.id.et_advise)

    override fun getBackgroundName(): String = "AdviseCollectPage"

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun initUI() {
        setContentView(R.layout.activity_advise_collect)
        tv_left.visibility = View.VISIBLE
        tv_left.setOnClickListener {
            finish()
        }
        tv_title.text = getString(R.string.str_get_advise)
        tv_confirm.setOnClickListener { _ ->
            val content = et_advise.text.toString()
            // Only an empty string is rejected; whitespace-only text passes and is submitted.
            if (content.isEmpty()) {
                showToastLong(getString(R.string.str_advise_no_empty))
                return@setOnClickListener
            }
            submitAdvise(content)
            // The screen finishes only when this dialog is dismissed, not right after submitting.
            val scoreRewardDialog = ScoreRewardDialog(this)
            scoreRewardDialog.setOnDismissListener {
                finish()
            }
            scoreRewardDialog.show()
        }
        showSoftKeyboard()
    }

    // 弹出软键盘
    private fun showSoftKeyboard() {
        et_advise.isFocusable = true
        et_advise.isFocusableInTouchMode = true
        et_advise.requestFocus()
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(et_advise, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun submitAdvise(content: String) {
        PageEvents.ScoreEvents.uploadComment(content)
    }
}
