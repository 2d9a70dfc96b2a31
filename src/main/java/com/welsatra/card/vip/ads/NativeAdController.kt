/*
 * Implements AdItemDelegate for native ads, with ad slots recorded as keys of the adPositions
 * sparse array. isAdPosition, countAdsBefore and getAdOffset all read those keys.
 * onCreateViewHolder inflates one layout for one view type and captures the parent RecyclerView.
 * bindAdItem passes recorded ad positions to onAdBound and other positions to tryBindAd, which
 * subclasses can intercept. Detaching clears the recorded positions and views, so afterwards every
 * position reads as non-ad.
 */
package com.welsatra.card.vip.ads

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welsatra.card.vip.R
import com.welsatra.card.vip.adapter.GoodsListAdapter
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.widget.BaseViewHolder
import com.welsatra.card.vip.widget.view.AutoChangeNativeAdView

open class NativeAdController(
    private val mNativeEntrance: String,
    private val mAdStyle: AppConfig.LayoutStyle
) : AdItemDelegate {

    private var recyclerView: RecyclerView? = null

    /**
     * ad View容器
     */
    private val adViews = SparseArray<AutoChangeNativeAdView>()

    /**
     * ad view的位置，detach时会清空
     */
    private val adPositions = SparseArray<Any>()

    private val dispatcher = Unit

    /**
     * 只有1种view，所以整个type都给他
     */
    private val adViewType = 8224

    private var adLimit = 10

    /**
     * 广告之间的间距
     */
    private var adSpacing = 8

    fun getAdLimit(): Int {
        return adLimit
    }

    protected fun getDispatcher(): Unit {
        return dispatcher
    }

    protected fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    protected fun getAdPositions(): SparseArray<Any> {
        return adPositions
    }

    fun getAdStyle(): AppConfig.LayoutStyle {
        return mAdStyle
    }

    protected fun getAdViews(): SparseArray<AutoChangeNativeAdView> {
        return adViews
    }

    fun getNativeEntrance(): String {
        return mNativeEntrance
    }

    protected fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    protected fun getAdViewType(): Int {
        return adViewType
    }

    fun getAdSpacing(): Int {
        return adSpacing
    }

    fun setAdLimit(adLimit: Int) {
        this.adLimit = adLimit
    }

    fun setAdSpacing(adSpacing: Int) {
        this.adSpacing = adSpacing
    }

    /**
     * 只有1种view，所以view type是不变的
     */
    override fun getItemViewType(position: Int) = adViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        // Only the first RecyclerView parent is kept, and only while none has been set.
        if (recyclerView == null && parent is RecyclerView) {
            recyclerView = parent
        }
        // Returns null for any other view type, leaving the adapter to create its own holder.
        if (adViewType != viewType) {
            return null
        }
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_home_native_ad, parent, false)
        return BaseViewHolder(v)
    }

    override fun isAdPosition(position: Int): Boolean {
        return adPositions[position] != null
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        adPositions.clear()
        adViews.clear()
    }

    /**
     * Relies on SparseArray keys being kept in ascending order, so it can stop at the first key at
     * or past position. Example: with ads at 2 and 5, countAdsBefore(5) counts key 2 and stops at
     * 5, giving 1.
     */
    override fun countAdsBefore(position: Int): Int {
        var count = 0
        val size = adPositions.size()
        if (size > 0) {
            var i = 0
            while (i < size) {
                if (adPositions.keyAt(i++) >= position) {
                    break
                }
                count++
            }
        }
        return count
    }

    /**
     * 尝试绑定广告，子类可通过[shouldInterceptBind]拦截
     */
    fun tryBindAd(goodsListAdapter: GoodsListAdapter, holder: BaseViewHolder, position: Int) {
        if (shouldInterceptBind(goodsListAdapter, holder, position)) {
            return
        }
        if (adPositions.size() > 0) {
            if (position - adPositions.keyAt(adPositions.size() - 1) < adSpacing) {
            }
        }
    }

    /**
     * 子类可以重写，拦截
     */
    open fun shouldInterceptBind(goodsListAdapter: GoodsListAdapter, holder: BaseViewHolder, position: Int): Boolean {
        return false
    }

    /**
     * 子类可以重写，在广告位置绑定时调用
     */
    open fun onAdBound(goodsListAdapter: GoodsListAdapter, holder: BaseViewHolder, position: Int) {
    }

    /**
     * Final, so subclasses customise binding only through shouldInterceptBind and onAdBound.
     */
    final override fun bindAdItem(goodsListAdapter: GoodsListAdapter, holder: BaseViewHolder, position: Int): Boolean {
        if (!isAdPosition(position)) {
            tryBindAd(goodsListAdapter, holder, position)
            return false
        }
        onAdBound(goodsListAdapter, holder, position)
        return true
    }

    override fun getAdOffset(position: Int): Int {
        return findAdOffset(position, 0)
    }

    private fun findAdOffset(position: Int, currentAdIndex: Int): Int {
        // Repeats the count with position shifted by the ads found so far until it stops changing.
        // Example: with ads at 2 and 5, position 4 first gives countAdsBefore(3) = 1, then
        // countAdsBefore(4) = 1, which matches, so the offset is 1.
        val next = countAdsBefore(currentAdIndex - 1 + position)
        return if (next == currentAdIndex) {
            currentAdIndex
        } else {
            findAdOffset(position, next)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {

    }

}
