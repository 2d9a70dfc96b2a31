package com.welsatra.card.vip.fragments

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsatra.card.vip.R
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.utils.FaqData
import com.welsatra.card.vip.utils.PriceFormatter
import com.welsatra.card.vip.utils.TextViewUtils
import com.welsatra.card.vip.widget.popup.BottomPopup
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 零元购商品详情页：会员下单后首单全额返还
 */
open class ZeroBuyGoodsDetailFragment : PromotionGoodsDetailFragment() {
    lateinit var tvOriginPrice: TextView
    lateinit var tvXiaDan: TextView
    lateinit var rlKaiTong: RelativeLayout
    lateinit var tvGuoQiTime: TextView
    lateinit var layoutGuize: LinearLayout
    lateinit var tvGuize: TextView
    lateinit var constraintQuan: ConstraintLayout
    lateinit var rlQuan: RelativeLayout
    lateinit var constraintLinearQuan: ConstraintLayout

    override fun getBackgroundName(): String = "ZeroBuyGoodsDetailPage"

    override fun getLayoutId(): Int = R.layout.activity_new_zeroshop_details

    override fun initListener() {
        super.initListener()
        layoutGuize.setOnClickListener { showRuleDialog() }
        constraintQuan.setOnClickListener { onBuy() }
    }

    override fun initData(goods: MultiPlatformGoods) {
        super.initData(goods)
        clPrice.setBackgroundResource(R.mipmap.cuxiaotiao)
        rlBottom.isClickable = true
        val normalPrice = PriceFormatter.format(goods.normalPrice)
        tvBottomLeft.text = getLeftBottomButtonString(normalPrice, getString(R.string.text_buy_with_coupon_zero))
        tvBottomRight.text = getRightBottomButtonString(normalPrice, getString(R.string.all_money_back_first_order))
        tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        tvOriginPrice.text = getString(goods.platformTips) + getString(R.string.format_money_double, PriceFormatter.format(goods.discountPrice))
        tvCoupon.text = getString(R.string.couponPrice_and_bcbuyPrice, normalPrice, normalPrice)
        if (isHasCoupon(goods)) {
            tvCouprice.visibility = View.VISIBLE
            val text = SpannableString(getString(R.string.format_coupon_commission, PriceFormatter.format(goods.couponAmount)))
            TextViewUtils.applyTextColor(text, text.indexOf("¥").coerceAtLeast(0), text.length, Color.RED)
            tvCouprice.text = text
            setCouponTime(goods.couponEndTime)
        } else {
            tvCouprice.visibility = View.GONE
        }
        updateRebateBlock()
    }

    /**
     * Shows the coupon rows when the goods has a coupon; without one the membership bar takes
     * their place.
     */
    open fun isHasCoupon(detail: MultiPlatformGoods): Boolean {
        val hasCoupon = detail.couponAmount > 0.0
        constraintLinearQuan.visibility = if (hasCoupon) View.VISIBLE else View.GONE
        constraintQuan.visibility = if (hasCoupon) View.VISIBLE else View.GONE
        rlKaiTong.visibility = if (hasCoupon) View.GONE else View.VISIBLE
        return hasCoupon
    }

    private fun setCouponTime(endTime: Long) {
        val days = (endTime - System.currentTimeMillis()) / (24 * 60 * 60 * 1000L)
        tvGuoQiTime.text = if (days <= 0) getString(R.string.str_guoqi_today) else days.toString() + getString(R.string.str_guoqi)
    }

    override fun onBottomClick() {
        onBuy()
    }

    /**
     * 活动规则
     */
    open fun showRuleDialog() {
        val list: List<String> = FaqData.getRuleList()
        BottomPopup.builder(activity)
            .setContentLayout(activity, R.layout.popup_zero_activity_faq)
            .setShowListener { view ->
                val rvMain = view.findViewById<RecyclerView>(R.id.rv_main)
                rvMain.layoutManager = LinearLayoutManager(activity)
                rvMain.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun getItemCount(): Int = list.size

                    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
                        (viewHolder.itemView as TextView).text = list[i]
                    }

                    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder =
                        ViewHolder.createViewHolder(activity, LayoutInflater.from(viewGroup.context).inflate(R.layout.tv2, viewGroup, false))
                }
            }.build().showAtBottom()
    }
}
