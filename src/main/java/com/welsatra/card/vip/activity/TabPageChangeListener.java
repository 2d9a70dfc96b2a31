/*
 * Reports the selected tab's id to analytics whenever the sub-category ViewPager settles on a
 * page. Scroll progress and scroll state changes are ignored.
 */
package com.welsatra.card.vip.activity;

import androidx.viewpager.widget.ViewPager;

import com.welsatra.card.vip.net.bean.HomeTabBean;
import com.ralradex.analytics.events.PageEvents;

import java.util.List;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final SubCategoryActivity activity;
    /**
     * Indexed by page position; each element must be a HomeTabBean, because onPageSelected casts
     * it.
     */
    final List tabList;

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    TabPageChangeListener(SubCategoryActivity subCategoryActivity, List list) {
        this.activity = subCategoryActivity;
        this.tabList = list;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // String.valueOf turns the tab id into the text that onSearchText receives.
        PageEvents.HomeEvents.onSearchText(String.valueOf(((HomeTabBean) this.tabList.get(position)).getTabId()));
    }
}
