/*
 * Contract for a presenter that can return its view and release it.
 */
package com.welsatra.card.vip.base;

public interface BasePresenter<V extends BaseView> {
    void detachView();
    V getView();
}
