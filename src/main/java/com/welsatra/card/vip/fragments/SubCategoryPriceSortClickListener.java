/*
 * Toggles the sub-category page's price sort on each click. It calls selectView(2), flips
 * isPricaeDes, stores the matching sort key with setSort, updates tvPrice's icon through
 * changeIconByOrder, and then calls refreshSort.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SubCategoryPriceSortClickListener implements View.OnClickListener {
    final SubCategoryFragment subCategoryFragment;

    SubCategoryPriceSortClickListener(SubCategoryFragment subCategoryFragment){
        this.subCategoryFragment = subCategoryFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        subCategoryFragment.selectView(2);
        // Starting from false, the first click gives "price_des" with icon order 0, the next gives
        // "price_asc" with order 1, and they alternate after that.
        if (subCategoryFragment.isPricaeDes) {
            subCategoryFragment.isPricaeDes = false;
            subCategoryFragment.setSort("price_asc");
            subCategoryFragment.changeIconByOrder(subCategoryFragment.tvPrice, 1);
        } else {
            subCategoryFragment.isPricaeDes = true;
            subCategoryFragment.setSort("price_des");
            subCategoryFragment.changeIconByOrder(subCategoryFragment.tvPrice, 0);
        }
        subCategoryFragment.refreshSort();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
