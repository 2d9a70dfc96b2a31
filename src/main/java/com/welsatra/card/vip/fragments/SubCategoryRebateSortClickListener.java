/*
 * Toggles the sub-category page's rebate-rate sort on each click. It calls selectView(1), flips
 * isRebateDes, stores the matching tk_rate sort key with setSort, updates tvRebate's icon through
 * changeIconByOrder, and then calls refreshSort.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SubCategoryRebateSortClickListener  implements View.OnClickListener{

    final SubCategoryFragment subCategoryFragment;

    SubCategoryRebateSortClickListener(SubCategoryFragment subCategoryFragment){
        this.subCategoryFragment = subCategoryFragment;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        subCategoryFragment.selectView(1);
        // Starting from false, the first click gives "tk_rate_des" with icon order 0, the next
        // gives "tk_rate_asc" with order 1, and they alternate after that.
        if (subCategoryFragment.isRebateDes) {
            subCategoryFragment.isRebateDes = false;
            subCategoryFragment.setSort("tk_rate_asc");
            subCategoryFragment.changeIconByOrder(subCategoryFragment.tvRebate, 1);
        } else {
            subCategoryFragment.isRebateDes = true;
            subCategoryFragment.setSort("tk_rate_des");
            subCategoryFragment.changeIconByOrder(subCategoryFragment.tvRebate, 0);
        }
        subCategoryFragment.refreshSort();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
