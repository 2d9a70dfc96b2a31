/*
 * Runnable that starts the details fragment's refresh programmatically through its
 * SmartRefreshLayout.
 */
package com.welsatra.card.vip.fragments;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

class DetailAutoRefreshTask implements Runnable {
   final BaseZeroGoodsDetailsFragment fragment;

   DetailAutoRefreshTask(BaseZeroGoodsDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      SmartRefreshLayout refreshLayout = this.fragment.refreshLayout;
      // A null layout field makes the task do nothing instead of throwing.
      if (refreshLayout != null) {
         refreshLayout.autoRefresh();
      }

   }
}
