/*
 * Toggles the category page's sales sort on each click. It calls selectView(0), flips isSaleDes,
 * stores the matching total_sales sort key with setSort, updates tvSale's icon through
 * changeIconByOrder, and then calls refreshSort.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CategorySaleSortClickListener implements View.OnClickListener{
    final CategoryTabFragment categoryFragment;

    CategorySaleSortClickListener(CategoryTabFragment categoryFragment){
        this.categoryFragment = categoryFragment;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        categoryFragment.selectView(0);
        // Starting from false, the first click gives "total_sales_des" with icon order 0, the next
        // gives "total_sales_asc" with order 1, and they alternate after that.
        if (categoryFragment.isSaleDes) {
            categoryFragment.isSaleDes = false;
            categoryFragment.setSort("total_sales_asc");
            categoryFragment.changeIconByOrder(categoryFragment.tvSale, 1);
        } else {
            categoryFragment.isSaleDes = true;
            categoryFragment.setSort("total_sales_des");
            categoryFragment.changeIconByOrder(categoryFragment.tvSale, 0);
        }
        categoryFragment.refreshSort();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
