package com.welsatra.card.vip.fragments

import android.os.Handler
import android.os.Looper
import android.view.View
import com.welsatra.card.vip.R
import com.welsatra.card.vip.api.service.GoodsApi
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.coroutine.launchTask
import com.welsatra.card.vip.manager.ThirdAppLinkManager
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.net.bean.QuerySeckillRespBean
import com.welsatra.card.vip.net.bean.SpikeReqBean
import com.welsatra.card.vip.net.bean.SpikeRespBean
import com.welsatra.card.vip.net.call.Resp
import com.welsatra.card.vip.net.call.awaitResp
import com.welsatra.card.vip.utils.DateFormatUtils
import com.welsatra.card.vip.utils.PriceFormatter
import kotlinx.coroutines.CancellationException

/**
 * 秒杀商品详情页：开抢前显示开抢时间，到点自动变为可抢；抢到后跳转领券
 */
class SeckillGoodsDetailFragment : PromotionGoodsDetailFragment() {

    private val goodsApi: GoodsApi = ApiClient.getInstance().createService(GoodsApi::class.java)
    private val handler = Handler(Looper.getMainLooper())
    private val startTask = Runnable { if (view != null) showActivityState(goods) }

    /** 抢购单号，抢到前为空 */
    var secKillNo: String? = null

    /** 抢到后的领券链接 */
    private var couponShareUrl: String? = null
    private var queryCount = 0

    override fun getBackgroundName(): String = "SeckillGoodsDetailPage"

    override fun initData(goods: MultiPlatformGoods) {
        super.initData(goods)
        clPrice.setBackgroundResource(R.mipmap.cuxiaotiao_ms)
        tvBottomRight.visibility = View.GONE
        val saving = PriceFormatter.format(goods.normalPrice - goods.bcbuyPrice)
        tvCoupon.text = getString(R.string.couponPrice, PriceFormatter.format(goods.normalPrice), saving)
        if (goods.couponAmount > 0) {
            tvCouprice.visibility = View.VISIBLE
            tvCouprice.text = getString(R.string.format_coupon_commission, PriceFormatter.format(goods.couponAmount))
        } else {
            tvCouprice.visibility = View.GONE
        }
        updateRebateBlock()
        showActivityState(goods)
    }

    /**
     * Sets the bottom button from the activity's time: before the start it names the start time
     * and switches itself to "buy" when that time comes; after the end it is disabled.
     */
    private fun showActivityState(goods: MultiPlatformGoods) {
        handler.removeCallbacks(startTask)
        if (couponShareUrl != null) {
            tvBottomLeft.setText(R.string.str_success_qiangdao)
            rlBottom.isClickable = true
            return
        }
        when (activityState(goods)) {
            0 -> {
                rlBottom.isClickable = true
                tvBottomLeft.text = getString(R.string.str_start_grab, startTime(goods))
                handler.postDelayed(startTask, goods.activityStartTime - System.currentTimeMillis())
            }
            1 -> {
                rlBottom.isClickable = true
                tvBottomLeft.setText(R.string.str_buy_immediately)
            }
            else -> {
                rlBottom.isClickable = false
                tvBottomLeft.setText(R.string.str_failed_qiangdao)
            }
        }
    }

    private fun startTime(goods: MultiPlatformGoods): String =
        DateFormatUtils.formatMillisString(goods.activityStartTime.toString(), "HH:mm")

    override fun onBottomClick() {
        val url = couponShareUrl
        if (url != null) {
            activity?.let { ThirdAppLinkManager.instance.jumpToTb(it, url, false) }
            return
        }
        when (activityState(goods)) {
            0 -> showToast(getString(R.string.str_before_start, startTime(goods)))
            1 -> mainscope.launchTask { checkAndSeckill() }.invokeOnCompletion { cause ->
                cause?.takeIf { it !is CancellationException }?.let(SeckillNetworkErrorHandler(this))
            }
        }
    }

    private suspend fun checkAndSeckill() {
        showLoadingDialog()
        val checkAndSeckillObj = fetchSeckillId()
        // Continues only with a seckill number; anything else means the goods is gone.
        val number = checkAndSeckillObj.data?.secKillNo
        if (checkAndSeckillObj.hasData() && number != null) {
            secKillNo = number
            querySecKillResult(number)
        } else {
            closeLoadingDialog()
            tvBottomLeft.setText(R.string.str_failed_qiangdao)
            rlBottom.isClickable = false
        }
    }

    suspend fun fetchSeckillId(): Resp<SpikeRespBean> {
        val req = SpikeReqBean()
        req.activityId = goods.activityId
        req.userId = UserManager.getInstance().uid
        return goodsApi.seckill(req).awaitResp()
    }

    /**
     * Asks for the result of the grab; while the server is still queueing (14007) it asks again
     * a second later.
     */
    suspend fun querySecKillResult(secKillNo: String) {
        queryCount++
        val resp: Resp<QuerySeckillRespBean> =
            goodsApi.querySeckillResult(goods.activityId, secKillNo, queryCount.toString()).awaitResp()
        when {
            resp.hasData() -> {
                closeLoadingDialog()
                couponShareUrl = resp.data?.inventoryInfo?.couponShareUrl
                tvBottomLeft.setText(R.string.str_success_qiangdao)
                rlBottom.isClickable = true
            }
            resp.code == QUEUEING -> handler.postDelayed({
                mainscope.launchTask { querySecKillResult(secKillNo) }
            }, 1000)
            else -> {
                closeLoadingDialog()
                tvBottomLeft.setText(R.string.str_failed_qiangdao)
                rlBottom.isClickable = false
            }
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    companion object {
        /** 排队中，稍后再查 */
        const val QUEUEING = 14007
    }
}
