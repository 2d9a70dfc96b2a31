package com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base;

import android.content.Context;

/**
 * Supplies a CommonNavigator with its titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    private Runnable observer;

    public abstract int getCount();

    public abstract TitleViewProvider getTitleView(Context context, int index);

    public abstract IndicatorProvider getIndicator(Context context);

    public final void setObserver(Runnable observer) {
        this.observer = observer;
    }

    public final void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }
}
