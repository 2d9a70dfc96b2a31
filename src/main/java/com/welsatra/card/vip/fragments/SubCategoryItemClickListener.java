/*
 * Opens SubCategoryActivity for the category fragment's mHomeTabBean when a sub-category item is
 * tapped, passing the tapped position as the tab to open; long presses are not handled.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.activity.SubCategoryActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class SubCategoryItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final CategoryTabFragment categoryFragment;

    SubCategoryItemClickListener(CategoryTabFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }

    /**
     * With eight entries, positions 0 to 6 pass through unchanged and position 7 maps to 0.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The last entry opens the sub category page at its first tab
        SubCategoryActivity.toSubCategoryActivity(categoryFragment.getContext(), categoryFragment.mHomeTabBean, (position == categoryFragment.mSubList.size() - 1) ? 0 : position);
    }

    /**
     * Returning false reports the long press as not consumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
