package com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base;

import android.graphics.Rect;

import java.util.List;

/**
 * The marker drawn under the titles of a CommonNavigator; it is a View laid over the titles.
 */
public interface IndicatorProvider {

    /**
     * Bounds of each title, in the order of the pages.
     */
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset);
}
