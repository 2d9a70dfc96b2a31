package com.welsatra.card.vip.reactnative.base;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Tab 选中状态监听，切换自定义 tab 视图的显示样式
 */
class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    /**
     * Kept so onTabSelected and onTabUnselected can restyle the tab's custom view; onTabSelected
     * also reports the selected tab to SensorsData, onTabReselected does nothing.
     */
    final RNTabLayout tabLayout;

    TabSelectionListener(RNTabLayout rnTabLayout) {
        this.tabLayout = rnTabLayout;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    @SensorsDataInstrumented
    public void onTabSelected(TabLayout.Tab tab) {
        tabLayout.applyTabStyle(tab.getCustomView(), true);
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabLayout.applyTabStyle(tab.getCustomView(), false);
    }
}
