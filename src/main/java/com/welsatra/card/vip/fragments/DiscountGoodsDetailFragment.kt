package com.welsatra.card.vip.fragments

import android.graphics.Color
import android.text.SpannableString
import android.view.View
import com.welsatra.card.vip.R
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.utils.DateFormatUtils
import com.welsatra.card.vip.utils.PriceFormatter
import com.welsatra.card.vip.utils.TextViewUtils

/**
 * 折扣购（秒杀立减）商品详情页：活动进行中才能下单，显示会员返利
 */
class DiscountGoodsDetailFragment : PromotionGoodsDetailFragment() {

    override fun getBackgroundName(): String = "DiscountGoodsDetailPage"

    override fun initData(goods: MultiPlatformGoods) {
        super.initData(goods)
        clPrice.setBackgroundResource(R.mipmap.cuxiaotiao_mszhekou)
        tvBottomRight.visibility = View.GONE
        when (activityState(goods)) {
            0 -> {
                rlBottom.isClickable = true
                tvBottomLeft.text = getString(R.string.str_start_grab,
                    DateFormatUtils.formatMillisString(goods.activityStartTime.toString(), "HH:mm"))
            }
            1 -> {
                rlBottom.isClickable = true
                tvBottomLeft.setText(R.string.str_buy_immediately)
            }
            else -> {
                rlBottom.isClickable = false
                tvBottomLeft.setText(R.string.str_failed_zhekou)
            }
        }
        tvCoupon.text = red(getString(R.string.format_estimated_commission, PriceFormatter.format(goods.commission)))
        if (goods.couponAmount > 0) {
            tvCouprice.visibility = View.VISIBLE
            tvCouprice.text = red(getString(R.string.format_coupon_commission, PriceFormatter.format(goods.couponAmount)))
        } else {
            tvCouprice.visibility = View.GONE
        }
        updateRebateBlock()
    }

    /** The amount, from its "¥" on, in red. */
    private fun red(text: String): SpannableString =
        TextViewUtils.applyTextColor(SpannableString(text), text.indexOf("¥").coerceAtLeast(0), text.length, Color.RED)

    override fun onBottomClick() {
        when (activityState(goods)) {
            0 -> showToast(getString(R.string.str_before_start,
                DateFormatUtils.formatMillisString(goods.activityStartTime.toString(), "HH:mm")))
            1 -> onBuy()
        }
    }
}
