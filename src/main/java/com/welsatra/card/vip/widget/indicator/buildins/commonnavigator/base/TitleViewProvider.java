package com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base;

/**
 * One tab title of a CommonNavigator; it is a View and is told when its page is selected.
 */
public interface TitleViewProvider {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
