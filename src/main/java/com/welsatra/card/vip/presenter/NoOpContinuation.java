/*
 * Continuation that ignores its outcome. It runs in the empty coroutine context and does nothing
 * on success or failure, so a coroutine finishing into it notifies neither MainPresenter nor any
 * other caller.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.coroutine.ResultContinuation;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

class NoOpContinuation extends ResultContinuation<Unit> {

    final MainPresenter presenter;

    NoOpContinuation(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void onSuccess(Unit result) {

    }

    @Override
    public void onFailure(@NotNull Throwable exception) {

    }
}
