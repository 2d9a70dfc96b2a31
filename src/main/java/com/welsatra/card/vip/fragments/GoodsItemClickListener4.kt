/*
 * Handles clicks on the fragment's icon list. The clicked SetBean.Item switches the fragment's
 * icon type, then a market-click event is tracked with the item's context and the current user
 * token. Long clicks return false, so they are not consumed.
 */
package com.welsatra.card.vip.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welsatra.card.vip.bean.SetBean
import com.welsatra.card.vip.manager.UserManager
import com.ralradex.analytics.events.CommonEvents
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

class GoodsItemClickListener4(
    private val fragment: ShoppingRightFragment
) : MultiItemTypeAdapter.OnItemClickListener {
    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
        val mPosition = position
        // The cast throws if the entry at this position in mIconList is not a SetBean.Item.
        val bean = fragment.mIconList[mPosition] as SetBean.Item
        fragment.switchIconType(bean)
        CommonEvents.ShopPrivilegeEvents.trackShopPrivilegeMarketClick(
            bean.context,
            UserManager.getInstance().token
        )
    }

    override fun onItemLongClick(
        view: View,
        holder: RecyclerView.ViewHolder,
        position: Int
    ): Boolean {
        return false
    }
}
