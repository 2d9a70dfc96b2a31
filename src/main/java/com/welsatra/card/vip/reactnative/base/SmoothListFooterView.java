/*
 * List item view subclass that reports itself as its own layout target view.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.view.View;

public class SmoothListFooterView extends MultiRefreshListItemView {

    public SmoothListFooterView(Context context) {
        super(context);
    }

    @Override
    public View getLayoutTargetView() {
        return this;
    }

}
