/*
 * When readiness is reported, asks the activity's presenter to load the goods list for the bean's
 * first popup tab.
 */
package com.welsatra.card.vip.activity;

import com.welsatra.card.vip.bean.ZeroBuyBean;
import com.welsatra.card.vip.cache.OnReadyListener;

class PopupTabSelectCallback implements OnReadyListener {

  final ZeroBuyInAggregateActivity activity;

  final ZeroBuyBean bean;

  PopupTabSelectCallback(ZeroBuyInAggregateActivity activity, ZeroBuyBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public void onReady() {
    // Needs a non-empty popup tab list, because get(0) throws on an empty list.
    activity.getPresenter().loadZeroGoodsList(bean.getPopupTabList().get(0));
  }
}
