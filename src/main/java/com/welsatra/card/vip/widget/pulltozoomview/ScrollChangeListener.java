/*
 * Drives a parallax offset of the header while the scroll view's content scrolls. On each scroll
 * change it works out how far the header has moved past its resting position, then shifts the
 * header container's content by part of that distance. The work runs only when both pull-readiness
 * checks pass.
 */
package com.welsatra.card.vip.widget.pulltozoomview;

import android.util.Log;

class ScrollChangeListener implements PullToZoomScrollViewEx.OnScrollChangedListener {

    final PullToZoomScrollViewEx scrollView;

    ScrollChangeListener(PullToZoomScrollViewEx scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        if (scrollView.isReadyForPullStart() && scrollView.isReadyForPullEnd()) {
            Log.d(PullToZoomScrollViewEx.TAG, "onScrollChanged --> getScrollY() = " + scrollView.pullRootView.getScrollY());

            // Distance the header has scrolled past its layout position, e.g. headerHeight 300,
            // header bottom 300 and scrollY 100 give f = 100.
            float f = scrollView.headerHeight - scrollView.headerContainer.getBottom() + scrollView.pullRootView.getScrollY();
            Log.d(PullToZoomScrollViewEx.TAG, "onScrollChanged --> f = " + f);
            if ((f > 0.0F) && (f < scrollView.headerHeight)){
                // Scrolling by a negative y moves the header content down by 65% of f, so f = 100
                // gives scrollTo(0, -65) and the header trails the page.
                scrollView.headerContainer.scrollTo(0, -(int) (0.65D * f));
            }else if (scrollView.headerContainer.getScrollY() != 0) {
                scrollView.headerContainer.scrollTo(0, 0);
            }
        }
    }
}
