/*
 * List item view subclass that reports no layout target, returning null from getLayoutTargetView.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.view.View;

public class SmoothBottomFooterView extends MultiRefreshListItemView {

    public SmoothBottomFooterView(Context context) {
        super(context);
    }

    @Override
    public View getLayoutTargetView() {
        return null;
    }

}
