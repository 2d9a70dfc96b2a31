/*
 * Declares the contract for mixing ad items into a RecyclerView adapter's rows, keyed by adapter
 * position. The position queries, view type, view holder creation and binding are all implemented
 * per delegate, and the adapter's attach and detach events are forwarded to it.
 */
package com.welsatra.card.vip.ads

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welsatra.card.vip.adapter.GoodsListAdapter
import com.welsatra.card.vip.widget.BaseViewHolder

interface AdItemDelegate {

    /**
     * 计算ad个数偏离量，根据position
     */
    fun getAdOffset(position: Int): Int

    /**
     * view type，为了不影响他人，建议自己设置一个view type
     */
    fun getItemViewType(position: Int): Int

    /**
     * 创建viewHolder
     *
     * 实现此方法时，需要将recyclerView获取到
     */
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder?

    /**
     * position处是否为广告，是则返回true
     */
    fun isAdPosition(position: Int): Boolean

    /**
     * 统计position之前的广告个数
     */
    fun countAdsBefore(position: Int): Int

    /**
     * adapter attach到RecyclerView时调用
     */
    fun onAttachedToRecyclerView(recyclerView: RecyclerView)

    /**
     * Counterpart of onAttachedToRecyclerView; an implementation may drop any per-list state here.
     */
    fun onDetachedFromRecyclerView(recyclerView: RecyclerView)

    /**
     * The result reports whether position was handled as an ad item; NativeAdController returns
     * true only for recorded ad positions.
     */
    fun bindAdItem(goodsListAdapter: GoodsListAdapter, holder: BaseViewHolder, position: Int): Boolean
}
