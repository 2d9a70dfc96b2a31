/*
 * Builds a centered, full-width rating prompt from the dialog_market_score layout and leaves its
 * wording and outcome to subclasses. The init block inflates the layout, styles the window, then
 * fills the texts by calling the abstract getters, so subclasses must answer those getters without
 * relying on their own property initializers, which have not run yet while the base init runs.
 * Taps on the negative text or the positive area reach onClick, which logs a tracking event only
 * when the shown text equals the default string resource, then calls onNegative or onPositive.
 */
package com.welsatra.card.vip.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.welsatra.card.vip.R
import com.welsatra.card.vip.manager.UserManager
import com.ralradex.analytics.events.CommonEvents

/**
 * 应用市场评分 弹出框 父类
 */
abstract class MarketScoreBaseDialog(context: Context) : BaseDialog(context, R.style.dialogstyle), View.OnClickListener {


    init {
        // Inflated with a null parent, so the root's own layout params are not applied and the
        // window attributes set below decide the size.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_market_score, null, false))
        applyWindowStyle(context)

        initViews()
    }

    /**
     * Returns early when there is no window; otherwise clears the background and decor padding,
     * then asks for full width and content height, centered.
     */
    private fun applyWindowStyle(context: Context) {
        if (window == null) {
            return
        }
        val lp = window?.attributes
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)

        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * 初始化
     */
    private fun initViews() {
        // tv_normal is both the negative tap target and a text slot, while the positive tap target
        // is view_positive, not tv_good.
        findViewById<TextView>(R.id.tv_normal).setOnClickListener(this)
        findViewById<View>(R.id.view_positive).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_normal).text = getNormalText()
        findViewById<TextView>(R.id.tv_good).text = getOkText()
        findViewById<ImageView>(R.id.iv_smile).visibility = if (isShowSmile()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_question).text = getQuestionText()
    }

    /**
     *     负面
     */
    abstract fun onNegative()

    /**
     * 积极
     */
    abstract fun onPositive()

    abstract fun getNormalText(): String

    abstract fun getOkText(): String

    abstract fun getQuestionText(): String

    abstract fun isShowSmile(): Boolean

    override fun onClick(view: View?) {
        when (view) {
            findViewById<TextView>(R.id.tv_normal) -> {
                // Tracking happens only when the label still equals the default normal string, so
                // a subclass with a different label skips the event but still reaches onNegative.
                if (context.getString(R.string.str_market_score_normal) == findViewById<TextView>(R.id.tv_normal).text) {
                    CommonEvents.PopupEvents.trackRatingPopupClick("一般般", UserManager.getInstance().token)
                }
                onNegative()
            }
            findViewById<View>(R.id.view_positive) -> {
                if (context.getString(R.string.str_market_score_ok) == findViewById<TextView>(R.id.tv_good).text) {
                    CommonEvents.PopupEvents.trackRatingPopupClick("还不错", UserManager.getInstance().token)
                }
                onPositive()
            }
        }

    }
}
