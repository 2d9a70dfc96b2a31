/*
 * Toggles the category page's price sort on each click. It calls selectView(2), flips isPricaeDes,
 * stores the matching sort key with setSort, updates tvPrice's icon through changeIconByOrder, and
 * then calls refreshSort.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CategoryPriceSortClickListener implements View.OnClickListener {
    final CategoryTabFragment categoryFragment;

    CategoryPriceSortClickListener(CategoryTabFragment categoryFragment){
        this.categoryFragment = categoryFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        categoryFragment.selectView(2);
        // Starting from false, the first click gives "price_des" with icon order 0, the next gives
        // "price_asc" with order 1, and they alternate after that.
        if (categoryFragment.isPricaeDes) {
            categoryFragment.isPricaeDes = false;
            categoryFragment.setSort("price_asc");
            categoryFragment.changeIconByOrder(categoryFragment.tvPrice, 1);
        } else {
            categoryFragment.isPricaeDes = true;
            categoryFragment.setSort("price_des");
            categoryFragment.changeIconByOrder(categoryFragment.tvPrice, 0);
        }
        categoryFragment.refreshSort();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
