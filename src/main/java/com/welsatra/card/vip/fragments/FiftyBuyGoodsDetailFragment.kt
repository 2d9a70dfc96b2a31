/*
 * Specializes the zero-buy goods detail screen. After the parent fills the page, initData rewrites
 * both bottom buttons and opens a title dialog. isHasCoupon switches between the open bar and the
 * coupon rows based on the coupon amount. The class also supplies its own rule popup, layout and
 * background name. The bound views must exist before initData or isHasCoupon run, since the
 * lateinit and !! accesses throw otherwise.
 */
package com.welsatra.card.vip.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.welsatra.card.vip.R
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.utils.FaqData
import com.welsatra.card.vip.widget.dialog.TitleDialog
import com.welsatra.card.vip.widget.popup.BottomPopup
import com.zhy.adapter.recyclerview.base.ViewHolder

class FiftyBuyGoodsDetailFragment : ZeroBuyGoodsDetailFragment() {
    /**
     * Title shown by the dialog opened from initData.
     */
    private val pageTile = "商品详情页"

    @BindView(R.id.rl_kaitong)
    lateinit var relativeKaiTong: RelativeLayout

    override fun initData(goods: MultiPlatformGoods) {
        super.initData(goods)

        tvBottomRight.text = resources.getString(R.string.str_get_fifty_bottom);
        // The left button pairs the bcbuy price text with the zero-coupon purchase label through
        // the parent's formatter.
        tvBottomLeft.text = getLeftBottomButtonString(goods.bcbuyPrice.toString(),
            getString(R.string.text_buy_with_coupon_zero)
        );

        // Opens another dialog on every initData call; context!! throws if the fragment is
        // detached.
        TitleDialog(context!!, pageTile).show()
    }

    /**
     * Returns whether the goods has a coupon. Only an amount exactly equal to 0.0 counts as none,
     * so 0.01 shows the coupon rows and hides the open bar.
     */
    override fun isHasCoupon(detail: MultiPlatformGoods): Boolean {
        // 无券时显示开通栏并隐藏券信息
        if (0.0 == detail.couponAmount) {
            relativeKaiTong.visibility = View.VISIBLE
            constraintLinearQuan!!.visibility = View.GONE
            constraintQuan!!.visibility = View.GONE
            return false
        }
        relativeKaiTong.visibility = View.GONE
        constraintLinearQuan!!.visibility = View.VISIBLE
        constraintQuan!!.visibility = View.VISIBLE
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        adjustStatusBar(bgHead2)
    }

    /**
     * The rule list is read from FaqData only when the popup's show listener runs, and each string
     * gets one row.
     */
    override fun showRuleDialog() {
        BottomPopup.builder(activity)
            .setContentLayout(activity, R.layout.popup_zero_activity_faq)
            .setShowListener { view ->
                run {
                    val list: List<String> = FaqData.getRuleList()
                    val rvMain = view.findViewById<View>(R.id.rv_main) as RecyclerView
                    rvMain.setHasFixedSize(true)
                    rvMain.layoutManager = LinearLayoutManager(activity)
                    rvMain.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                        override fun getItemCount(): Int {
                            return list.size
                        }

                        // Casting to TextView requires the root of the tv2 layout to be a
                        // TextView.
                        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
                               (viewHolder.itemView as TextView).text = list[i]
                        }

                        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
                            val itemView = LayoutInflater.from(viewGroup.context)
                                .inflate(R.layout.tv2, viewGroup, false)
                            // The library ViewHolder wraps the inflated row and is returned as a
                            // RecyclerView.ViewHolder.
                            return ViewHolder.createViewHolder(activity, itemView)
                        }
                    }
                }
            }.build().showAtBottom()
    }

    override fun getBackgroundName(): String {
        return "FiftyBuyGoodsDetailPage"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fiftyshop_details
    }
}
