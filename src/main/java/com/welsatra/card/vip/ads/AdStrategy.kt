package com.welsatra.card.vip.ads

import android.view.ViewGroup
import com.welsatra.card.vip.adapter.GoodsListAdapter
import com.welsatra.card.vip.widget.BaseViewHolder

/**
 * Where ads sit in a goods list and how their rows are made and bound, under the names of a
 * strategy; the adapter reaches it as its [AdItemDelegate].
 */
interface AdStrategy : AdItemDelegate {

    /** The holder of an ad row, or null when the view type is not an ad's. */
    fun onCreateAd(parent: ViewGroup, viewType: Int): BaseViewHolder?

    /** True when the position was bound as an ad. */
    fun onBindAd(goodsListAdapter: GoodsListAdapter, holder: BaseViewHolder, position: Int): Boolean

    fun isAd(position: Int): Boolean

    /** The number of ad rows added to a list of dataCount items. */
    fun getAdCount(dataCount: Int): Int

    /** The number of ad rows before the position. */
    fun getAdSizeBelowPosition(position: Int): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? = onCreateAd(parent, viewType)

    override fun bindAdItem(goodsListAdapter: GoodsListAdapter, holder: BaseViewHolder, position: Int): Boolean =
        onBindAd(goodsListAdapter, holder, position)

    override fun isAdPosition(position: Int): Boolean = isAd(position)

    override fun getAdOffset(position: Int): Int = getAdCount(position)

    override fun countAdsBefore(position: Int): Int = getAdSizeBelowPosition(position)
}
