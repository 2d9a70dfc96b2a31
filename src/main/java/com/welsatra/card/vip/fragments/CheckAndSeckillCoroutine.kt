/*
 * Requests a seckill number while a loading dialog shows. It then either queries that number's
 * result, or shows a failure label and makes the bottom bar unclickable.
 */
package com.welsatra.card.vip.fragments

import com.welsatra.card.vip.R
import com.welsatra.card.vip.net.bean.SpikeRespBean

private suspend fun SeckillGoodsDetailFragment.checkAndSeckillCoroutine() {
    showLoadingDialog()
    val checkAndSeckillObj = fetchSeckillId()
    closeLoadingDialog()

    if (checkAndSeckillObj.hasData() && (checkAndSeckillObj.data as SpikeRespBean).secKillNo != null) {
        // The number is stored on the fragment first. The !! holds because the check above just
        // proved the value non-null.
        secKillNo = (checkAndSeckillObj.data as SpikeRespBean).secKillNo
        querySecKillResult(secKillNo!!)
    } else {
        tvBottomLeft.setText(R.string.str_failed_qiangdao)
        rlBottom.setClickable(false)
    }
}
