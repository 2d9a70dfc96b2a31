/*
 * Toggles the category page's rebate-rate sort on each click. It calls selectView(1), flips
 * isRebateDes, stores the matching tk_rate sort key with setSort, updates tvRebate's icon through
 * changeIconByOrder, and then calls refreshSort.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CategoryRebateSortClickListener implements View.OnClickListener{
    final CategoryTabFragment categoryFragment;

    CategoryRebateSortClickListener(CategoryTabFragment categoryFragment){
        this.categoryFragment = categoryFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        categoryFragment.selectView(1);
        // Starting from false, the first click gives "tk_rate_des" with icon order 0, the next
        // gives "tk_rate_asc" with order 1, and they alternate after that.
        if (categoryFragment.isRebateDes) {
            categoryFragment.isRebateDes = false;
            categoryFragment.setSort("tk_rate_asc");
            categoryFragment.changeIconByOrder(categoryFragment.tvRebate, 1);
        } else {
            categoryFragment.isRebateDes = true;
            categoryFragment.setSort("tk_rate_des");
            categoryFragment.changeIconByOrder(categoryFragment.tvRebate, 0);
        }
        categoryFragment.refreshSort();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
