/*
 * Pager listener for the home tabs that sends two analytics events each time a page is selected;
 * scroll progress and scroll state changes are ignored.
 */
package com.welsatra.card.vip.fragments;

import androidx.viewpager.widget.ViewPager;

import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.HomeTabBean;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.analytics.events.PageEvents;

import java.util.List;

class HomeTabPageListener implements ViewPager.OnPageChangeListener {
   /**
    * Raw list whose items are read as HomeTabBean; its indices must line up with the pager's
    * pages.
    */
   final List tabs;
   final HomeFragment fragment;

   HomeTabPageListener(HomeFragment fragment, List tabs) {
      this.fragment = fragment;
      this.tabs = tabs;
   }

   @Override
   public void onPageSelected(int position) {
      // The tab's getContext() value goes out with the current user token; the second event
      // carries the tab id.
      CommonEvents.HomeEvents.trackTabSelected(((HomeTabBean)this.tabs.get(position)).getContext(), UserManager.getInstance().getToken());
      PageEvents.HomeEvents.trackTabShow(((HomeTabBean)this.tabs.get(position)).getTabId());
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }
}
