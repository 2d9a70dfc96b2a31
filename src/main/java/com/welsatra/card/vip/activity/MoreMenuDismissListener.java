/*
 * When the more-menu popup closes, hides the shade view (8 is View.GONE) and sets the nav arrow
 * back to its down icon.
 */
package com.welsatra.card.vip.activity;

import android.widget.PopupWindow;

import com.welsatra.card.vip.R;

class MoreMenuDismissListener implements PopupWindow.OnDismissListener {
    final SubCategoryActivity activity;

    MoreMenuDismissListener(SubCategoryActivity subCategoryActivity) {
        this.activity = subCategoryActivity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        this.activity.mShadeView.setVisibility(8);
        this.activity.ivNavMore.setImageResource(R.mipmap.home_nav_down);
    }
}
