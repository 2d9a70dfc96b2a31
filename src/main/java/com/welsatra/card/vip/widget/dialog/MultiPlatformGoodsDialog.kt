package com.welsatra.card.vip.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welsatra.card.vip.R
import com.welsatra.card.vip.activity.MultiPlatformGoodsDetailActivity
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.search.views.SearchActivity
import com.welsatra.card.vip.utils.ClipboardUtils
import com.welsatra.card.vip.utils.PriceFormatter
import com.welsatra.card.vip.utils.ResourceUtils
import com.welsatra.card.vip.widget.CustomDialog
import com.bumptech.glide.Glide
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.analytics.events.PageEvents
import com.ralradex.base.common.runtime.ScreenUtils

class MultiPlatformGoodsDialog(context: Context, val goods: MultiPlatformGoods) :
    CustomDialog(context) {
    init {
        try {
            window?.setType(1000)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        setContentView(R.layout.ac_dialog)
        setSize(-1, ScreenUtils.getScreenHeight(context))
        // bindListeners also reports and clears the clipboard, so just constructing this dialog
        // empties the clipboard, whether it is shown or not.
        bindListeners()
        bindGoodsInfo()
    }

    fun bindPrices(i: Int, strPrice: String, shopNamePrice: String) {
        val strCoupon = PriceFormatter.toDecimalFormat(goods.couponAmount)
        val strCommission = PriceFormatter.toDecimalFormat(goods.commission)
        val finalPrice = PriceFormatter.toDecimalFormat(goods.bcbuyPrice)
        // The coupon tag appears only when the formatted amount is neither null nor exactly "0".
        if (strCoupon != null && strCoupon != "0") {
            findViewById<TextView>(R.id.tv_coupon).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_coupon).text =
                context.getString(R.string.str_quan_symbol, strCoupon)
        } else {
            findViewById<TextView>(R.id.tv_coupon).visibility = View.GONE
        }

        if (strCommission != null && "0" != strCommission) {
            findViewById<TextView>(R.id.tv_member_commission).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_member_commission).text = ResourceUtils.getResources2()
                .getString(R.string.format_vip_highest_commission, strCommission)
        } else {
            // A hidden commission still gets text formatted with "0".
            findViewById<TextView>(R.id.tv_member_commission).visibility = View.GONE
            findViewById<TextView>(R.id.tv_member_commission).text = ResourceUtils.getResources2()
                .getString(R.string.format_vip_highest_commission, "0")
        }
        findViewById<ImageView>(R.id.shop_image).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.shop_image).setImageResource(i)
//        显示商品原价
        findViewById<TextView>(R.id.tv_origin_platform_price).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG
        // The strike-through flag set just above replaces all paint flags rather than adding to
        // them.
        findViewById<TextView>(R.id.tv_origin_platform_price).text =
            context.getString(R.string.format_money_double, strPrice, shopNamePrice)
//       显示商品价格
        findViewById<TextView>(R.id.tv_final_price).text =
            context.getString(R.string.format_money, finalPrice)
    }

    /**
     * Maps platform 1, 2, 3 to search index 0, 1, 2; any other platform falls back to 0, the same
     * as platform 1.
     */
    fun getPlatformIndex(): Int {
        var i = 0
        when (goods.platform) {
            1 -> i = 0
            2 -> i = 1
            3 -> i = 2
            else -> {}
        }
        return i
    }

    protected fun bindGoodsInfo() {
        Glide.with(context)
            .load(goods.thumbnail)
            .dontAnimate()
            .into(findViewById<View>(R.id.img_pic) as ImageView)
        findViewById<TextView>(R.id.txt_title).text = goods.goodsName
        findViewById<ImageView>(R.id.im_delete).setColorFilter(Color.argb(255, 102, 102, 102))
        val i = goods.platformIcon
        val strPrice: String = PriceFormatter.toDecimalFormat(goods.discountPrice)
        // platformTips must be a string resource id; an invalid id makes getString throw
        // Resources.NotFoundException.
        val shopNamePrice = ResourceUtils.getResources2().getString(goods.platformTips)
        bindPrices(i, strPrice, shopNamePrice)
    }


    protected fun bindListeners() {
        findViewById<View>(R.id.detail).setOnClickListener {
            MultiPlatformGoodsDetailActivity.toMultiPlatformGoodsDetailActivity(
                context,
                goods.goodsId,
                goods.context
            )
            CommonEvents.PopupEvents.trackCopyFoundPopupClick(
                "查看商品",
                UserManager.getInstance().token
            )
            PageEvents.ClipboardEvents.clickGoodDetail(goods.platformGoodsId)
            dismiss()
        }
        findViewById<View>(R.id.txt_close).setOnClickListener {
            CommonEvents.PopupEvents.trackCopyFoundPopupClick(
                "搜索更多",
                UserManager.getInstance().token
            )
            // Searches by goods name on the platform index that matches this goods' platform.
            SearchActivity.toSearchActivity(context, goods.goodsName, getPlatformIndex())
            dismiss()
        }
        findViewById<View>(R.id.im_delete).setOnClickListener {
            CommonEvents.PopupEvents.trackCopyFoundPopupClick(
                "关闭",
                UserManager.getInstance().token
            )
            dismiss()
        }
        // Reads the clipboard for the event before clearClipboard below; swapping the two would
        // report the cleared text.
        PageEvents.ClipboardEvents.showSameGood(
            goods.platformGoodsId,
            ClipboardUtils.getClipboardText(context)
        )
        ClipboardUtils.clearClipboard(context)
    }
}
