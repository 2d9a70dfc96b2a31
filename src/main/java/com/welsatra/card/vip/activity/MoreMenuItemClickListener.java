/*
 * Item clicks in the more-menu popup select the page at the same index in the sub-category
 * ViewPager and then close the popup. The menu order must therefore match the page order.
 */
package com.welsatra.card.vip.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class MoreMenuItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final SubCategoryActivity activity;

    @Override // com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    MoreMenuItemClickListener(SubCategoryActivity subCategoryActivity) {
        this.activity = subCategoryActivity;
    }

    @Override // com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        this.activity.mVpMain.setCurrentItem(position);
        this.activity.mPopupMore.dismiss();
    }
}
