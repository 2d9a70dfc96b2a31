/*
 * Treats entries of the goods list whose type equals AD_TYPE as ad slots and gives every row an
 * empty full-width FrameLayout holder, which is cleared on each bind of an ad row. It also watches
 * adapter data changes and scroll state. On a full change, an insertion, or when scrolling stops,
 * checkAndLoadNextAd looks from a start position toward the last scroll direction for the nearest
 * ad slot. It then refreshes any AutoChangeNativeAdView stored in mAdViewMap for that slot. isAd
 * records the last position it was asked about, and that position is where the search starts once
 * scrolling comes to rest.
 */
package com.welsatra.card.vip.ads

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.welsatra.card.vip.adapter.GoodsListAdapter
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.widget.BaseViewHolder
import com.welsatra.card.vip.widget.view.AutoChangeNativeAdView
import com.ralradex.base.common.runtime.LogUtils
import java.util.LinkedList

class PlaceHolderAdStrategy (context: Context, adapter: RecyclerView.Adapter <RecyclerView.ViewHolder>, val list: List<MultiPlatformGoods>
                             , val mAdStyle: AppConfig.LayoutStyle): AdStrategy {
    companion object {
        private const val TAG = "PlaceHolderAdStrategy"
        /**
         * Value of MultiPlatformGoods.type that marks a list entry as an ad slot.
         */
        private const val AD_TYPE = 2
    }

    /**
     * Holds the latest RecyclerView scroll state; it is only read for logging.
     */
    private var currentScrollState = 0
    /**
     * Written as a side effect of isAd, so it follows the adapter's most recent query.
     */
    private var currentPosition = 0

    protected val mAdViewMap = SparseArray<AutoChangeNativeAdView>()
    /**
     * The single view type returned for every position; onCreateAd builds a holder only for this
     * value.
     */
    protected val TYPE = 8224

    //缓存数据Size
    private var cacheSize = 10
    init {
        // Registered in init, so the observer and the captured context stay attached to the
        // adapter for as long as the adapter keeps it.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                val linkedList = LinkedList<Int>()
                for (index in list.indices) {
                    val item = list[index]
                    if (item.type == AD_TYPE) {
                        linkedList.add(index)
                    }
                    // Ad views are keyed by list index, so a cached view is dropped once its index
                    // no longer holds an ad entry.
                    if (item.type != AD_TYPE && mAdViewMap.get(index) != null) {
                        mAdViewMap.remove(index)
                    }
                }
                LogUtils.debug(TAG, "dataList onChanged $linkedList")
                if (list.isEmpty()) return
                // After a full change the search restarts from index 0, forward or backward
                // depending on isDown.
                checkAndLoadNextAd(context, 0)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val linkedList = LinkedList<Int>()
                // 如果当前刷新的初始位置在原数据集的范围内
                val size = list.size
                // The collected ad indices are only logged; the refresh search below runs even
                // when positionStart is past the end, and checkAndLoadNextAd then returns early.
                if (positionStart < size) {
                    for (index in positionStart until size) {
                        val item = list[index]
                        if (item.type == AD_TYPE) {
                            linkedList.add(index)
                        }
                    }
                }
                LogUtils.debug(TAG, "dataList onItemRangeInserted $linkedList")
                super.onItemRangeInserted(positionStart, itemCount)
                checkAndLoadNextAd(context, positionStart)
            }
        })
    }

    // 从position开始向前查找最近的广告位置
    private fun getPreAdPosition(position: Int): Int {
        if (position < 0) return -1
        // 从当前Position开始查找
        for (index in position downTo 0) {
            val advItem = list[index]
            if (advItem.type == AD_TYPE) {
                return index
            }
        }
        return -1
    }

    // 从position开始向后查找最近的广告位置
    private fun getNextAdPosition(position: Int): Int {
        val size = list.size
        if (position >= size) return -1
        // 从当前Position开始查找
        for (index in position until size) {
            val advItem = list[index]
            if (advItem.type == AD_TYPE) {
                return index
            }
        }
        return -1
    }
    // 用于记录是否正在向下滑动
    private var isDown = true
    override fun getItemViewType(position: Int) = TYPE

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = null
        // Drops every cached ad view together with the scroll listener.
        mAdViewMap.clear()
    }

    override fun onCreateAd(parent: ViewGroup, viewType: Int): BaseViewHolder? {
        if (viewType != TYPE) return null
        val autoChangeNativeAdView = FrameLayout(parent.context).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseViewHolder(autoChangeNativeAdView)
    }

    override fun onBindAd(
        goodsListAdapter: GoodsListAdapter,
        holder: BaseViewHolder,
        position: Int
    ): Boolean {
        // Returning false tells the caller that this row is not an ad.
        if (!isAd(position)) return false
        val advLoadView = holder.itemView
        if (advLoadView is ViewGroup) {
            // A recycled holder may still hold children from an earlier bind.
            advLoadView.removeAllViews()
        }
        return true
    }

    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val listener = object : RecyclerView.OnScrollListener() {
            // Sum of dy since the last idle state, giving the net direction of one gesture.
            var totalDy = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                currentScrollState = newState
                // 停止滑动时，判断是否需要重新加载广告
                if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 重置偏移量
                    isDown = totalDy >= 0//向下滑动时 totalDy大于0，向上滑动时totalDy<0
                    totalDy = 0

                    checkAndLoadNextAd(recyclerView.context, currentPosition)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                totalDy += dy
            }
        }
        scrollListener = listener
        recyclerView.addOnScrollListener(listener)
    }

    private fun checkAndLoadNextAd(context: Context, position: Int) {
        // An out-of-range start gives no refresh and avoids indexing past the end of list.
        if (position >= list.size) return
        val nextAdPosition = if (isDown) getNextAdPosition(position) else getPreAdPosition(position)
        if (nextAdPosition == -1) return

        val adInfoUI = list[nextAdPosition]
        mAdViewMap.get(nextAdPosition)?.apply {
            LogUtils.info(TAG, "tryToRefresh | canRefresh(不含广告没加载情况) : ${isRefreshable()} | position : ${nextAdPosition} | state : ${currentScrollState}")
            // The refresh uses the configured layout style and the ad entry id of the slot's item.
            this.refresh(mAdStyle.style, adInfoUI.adEntryId)
        }
    }

    override fun isAd(position: Int): Boolean {
        // Each call moves the start point of the next idle-scroll search.
        currentPosition = position
        return list[position].type == AD_TYPE
    }

    /**
     * Both return 0 because ad slots are entries of list itself, so no extra rows or index offsets
     * are added.
     */
    override fun getAdCount(dataCount: Int) = 0
    override fun getAdSizeBelowPosition(position: Int) = 0


}
