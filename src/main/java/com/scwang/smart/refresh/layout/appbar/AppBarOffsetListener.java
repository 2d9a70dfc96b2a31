/*
 * Turns AppBarLayout offset changes into expanded and collapsed flags for a
 * CoordinatorLayoutListener.
 */
package com.scwang.smart.refresh.layout.appbar;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final CoordinatorLayoutListener callback;

    AppBarOffsetListener(CoordinatorLayoutListener callback) {
        this.callback = callback;
    }

    @Override
    public void onOffsetChanged(AppBarLayout bar, int offset) {
        // Offset runs from 0 when fully expanded to minus the scroll range when collapsed: with
        // range 200, offset 0 gives (true, false) and -200 gives (false, true).
        callback.onCoordinatorUpdate(offset >= 0, (bar.getTotalScrollRange() + offset) <= 0);
    }

}
