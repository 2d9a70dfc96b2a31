/*
 * Keeps the view passed to the constructor until detachView sets it to null; after that, getView
 * returns null, so callers must check for it.
 */
package com.welsatra.card.vip.base;

import androidx.annotation.NonNull;

public class BasePresenterImpl<T extends BaseView> implements BasePresenter<T> {

    private T view;

    public BasePresenterImpl(@NonNull T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public T getView() {
        return view;
    }
}
