package com.welsatra.card.vip.widget.dialog

import android.content.Context
import com.welsatra.card.vip.R
import com.welsatra.card.vip.bridge.NativeCallHandler

/**
 * 好评引导：去应用市场打五星，回来后领取评分奖励
 */
class ScoreFeedbackDialog(context: Context) : MarketScoreBaseDialog(context) {

    override fun getQuestionText() = context.getString(R.string.str_go_market_score)

    override fun getOkText() = context.getString(R.string.str_go_score)

    override fun getNormalText() = context.getString(R.string.str_next_time)

    override fun isShowSmile(): Boolean {
        return true
    }

    override fun onPositive() {
        NativeCallHandler.openAppMarket()
        // The reward dialog waits under the store; claiming it posts the app_score reward.
        ScoreRewardDialog(context).show()
        dismiss()
    }

    override fun onNegative() {
        dismiss()
    }
}
