/*
 * Toggles the sub-category page's sales sort on each click. It calls selectView(0), flips
 * isSaleDes, stores the matching total_sales sort key with setSort, updates tvSale's icon through
 * changeIconByOrder, and then calls refreshSort.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SubCategorySaleSortClickListener implements View.OnClickListener{
    final SubCategoryFragment subCategoryFragment;

    SubCategorySaleSortClickListener(SubCategoryFragment subCategoryFragment){
        this.subCategoryFragment = subCategoryFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        subCategoryFragment.selectView(0);
        // Starting from false, the first click gives "total_sales_des" with icon order 0, the next
        // gives "total_sales_asc" with order 1, and they alternate after that.
        if (subCategoryFragment.isSaleDes) {
            subCategoryFragment.isSaleDes = false;
            subCategoryFragment.setSort("total_sales_asc");
            subCategoryFragment.changeIconByOrder(subCategoryFragment.tvSale, 1);
        } else {
            subCategoryFragment.isSaleDes = true;
            subCategoryFragment.setSort("total_sales_des");
            subCategoryFragment.changeIconByOrder(subCategoryFragment.tvSale, 0);
        }
        subCategoryFragment.refreshSort();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
