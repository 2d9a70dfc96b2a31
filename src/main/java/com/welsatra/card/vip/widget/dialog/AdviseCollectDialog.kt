package com.welsatra.card.vip.widget.dialog

import android.content.Context
import android.content.Intent
import com.welsatra.card.vip.R
import com.welsatra.card.vip.activity.AdviseCollectActivity
import com.ralradex.analytics.events.PageEvents

class AdviseCollectDialog(context: Context) : MarketScoreBaseDialog(context) {

    override fun getQuestionText() = context.getString(R.string.str_five_some_advise)

    override fun getOkText() = context.getString(R.string.text_ok)
    override fun getNormalText() = context.getString(R.string.str_no_thanks)
    override fun isShowSmile(): Boolean {
        return false
    }

    override fun onPositive() {
        context.startActivity(Intent(context, AdviseCollectActivity::class.java))
        dismiss()

        // The score event is recorded only on the positive choice, after dismissing; declining
        // records nothing.
        PageEvents.ScoreEvents.showScore()
    }

    override fun onNegative() {
        dismiss()
    }

}
