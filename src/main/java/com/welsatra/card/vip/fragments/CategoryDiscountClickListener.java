/*
 * Toggles the category page's coupon-only filter on each click. It calls selectView(3), flips the
 * fragment's isDiscount flag and passes the new value to setHasCoupon. It then swaps the discount
 * label's left icon between the normal and selected images and calls refreshSort. The fragment
 * owns all of this state, and the listener only holds a reference to it.
 */
package com.welsatra.card.vip.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welsatra.card.vip.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CategoryDiscountClickListener implements View.OnClickListener {

    final CategoryTabFragment categoryFragment;

    CategoryDiscountClickListener(CategoryTabFragment categoryFragment){
        this.categoryFragment = categoryFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        categoryFragment.selectView(3);
        // Each click inverts the flag, so starting from false the first click turns the filter on
        // and shows the selected icon.
        if (categoryFragment.isDiscount) {
            categoryFragment.isDiscount = false;
            categoryFragment.setHasCoupon(false);
            //使用setCompoundDrawables为TextView加入图标
            Drawable drawableUp = categoryFragment.getResources().getDrawable(R.mipmap.normal);
            // Bounds must be set by hand because setCompoundDrawables, unlike its
            // WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight()); //设置边界
            categoryFragment.tvDiscount.setCompoundDrawables(drawableUp, null, null, null);
        } else {
            categoryFragment.isDiscount = true;
            categoryFragment.setHasCoupon(true);
            //使用setCompoundDrawables为TextView加入图标
            Drawable drawableUp = categoryFragment.getResources().getDrawable(R.mipmap.selected);
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight()); //设置边界
            categoryFragment.tvDiscount.setCompoundDrawables(drawableUp, null, null, null);
        }
        // Runs after the flag and the coupon setting change, so the refresh sees the new filter;
        // the analytics click is recorded last.
        categoryFragment.refreshSort();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
