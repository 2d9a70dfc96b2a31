/*
 * The view side of the pairing: both methods return a presenter of type P.
 */
package com.welsatra.card.vip.base;

public interface BaseView<P extends BasePresenter> {
    P getPresenter();
    P onCreatePresenter();
}
