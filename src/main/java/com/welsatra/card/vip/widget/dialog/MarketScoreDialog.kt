/*
 * Concrete rating prompt with the default labels and the smile icon. A negative choice opens
 * AdviseCollectDialog and a positive one opens ScoreFeedbackDialog, each replacing this dialog.
 * checkAndShow shows it only when achievement info exists and says the app has not been commented
 * on, and show sets that mark.
 */
package com.welsatra.card.vip.widget.dialog

import android.content.Context
import com.welsatra.card.vip.R
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.webbridge.JsStorageManager
import com.ralradex.analytics.events.PageEvents

/**
 * 五星好评 Dialog
 */
class MarketScoreDialog(context: Context) : MarketScoreBaseDialog(context) {

    override fun getNormalText(): String {
        return context.getString(R.string.str_market_score_normal)
    }

    override fun getOkText(): String {
        return context.getString(R.string.str_market_score_ok)
    }

    override fun getQuestionText(): String {
        return context.getString(R.string.how_the_evaluation)
    }

    override fun isShowSmile(): Boolean {
        return true
    }

    override fun onNegative() {
        AdviseCollectDialog(context).show()
        dismiss()
    }

    override fun onPositive() {
        ScoreFeedbackDialog(context).show()
        dismiss()
    }

    override fun show() {
        // Displaying the dialog is what records it: the storage key and the achievement are set
        // right after display, before the user picks anything.
        super.show()
        JsStorageManager.putValue("__IS_COMMENT_APP__", 1)
        UserManager.getInstance().updateAchievement("isCommentApp", null)
        PageEvents.ScoreEvents.closeScore()
    }

    companion object {
        /**
         * 是否需要展示评分界面
         *  如果已经展示了，则不展示了
         */
        @JvmStatic
        fun checkAndShow(context: Context): Boolean {
            // With no achievement info yet, it only starts a fetch and returns false, so a later
            // call is needed before the dialog can appear.
            if (UserManager.getInstance().achievementInfo == null) {
                UserManager.getInstance().fetchAchievement(null)
                return false
            }
            if (!UserManager.getInstance().achievementInfo!!.isCommentApp()) {//未弹出过
                MarketScoreDialog(context).show()
                return true
            }
            return false
        }
    }
}
