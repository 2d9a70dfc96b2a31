package com.welsatra.card.vip.reactnative.base;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Tab 选中状态监听，切换自定义 tab 视图的显示样式
 */
class TabSelectionListener implements TabLayout.e_2 {
    /**
     * Kept so a and b can restyle the tab's custom view; a also reports the selected tab to
     * SensorsData, c does nothing.
     */
    final RNTabLayout tabLayout;

    TabSelectionListener(RNTabLayout rnTabLayout) {
        this.tabLayout = rnTabLayout;
    }

    @Override
    public void c(TabLayout.Tab tab) {
    }

    @Override
    @SensorsDataInstrumented
    public void a(TabLayout.Tab tab) {
        tabLayout.applyTabStyle(tab.getCustomView(), true);
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this,tab);
    }

    @Override
    public void b(TabLayout.Tab tab) {
        tabLayout.applyTabStyle(tab.getCustomView(), false);
    }
}
