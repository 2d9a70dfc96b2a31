/*
 * Declares the contract for a view that zooms a header when pulled: pull-readiness checks, zoom
 * and header state, attribute setup and access to header, zoom and root views.
 */
package com.welsatra.card.vip.widget.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

public interface PullToZoomBase<T extends View> {
    boolean isReadyForPullEnd();

    boolean isReadyForPullStart();

    boolean isZooming();

    boolean isHeaderHidden();

    void initAttributes(TypedArray typedArray);

    View getHeaderView();

    T getPullRootView();

    View getZoomView();
}
