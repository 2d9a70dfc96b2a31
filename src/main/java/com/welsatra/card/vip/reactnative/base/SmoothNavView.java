/*
 * List item view subclass that reports no layout target, returning null; RNSmoothNavViewManager
 * creates it.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.view.View;

public class SmoothNavView extends MultiRefreshListItemView {

    public SmoothNavView(Context context) {
        super(context);
    }

    @Override
    public View getLayoutTargetView() {
        return null;
    }


}
