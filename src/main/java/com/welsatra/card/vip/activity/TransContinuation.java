/*
 * Completion callback for the ad priority request started by TransActivity. It runs in the empty
 * coroutine context and does nothing on either success or failure, so the request's result is not
 * used here.
 */
package com.welsatra.card.vip.activity;

import com.welsatra.card.vip.coroutine.ResultContinuation;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

class TransContinuation extends ResultContinuation<Unit> {
    final TransActivity activity;

    TransContinuation(TransActivity activity) {
        this.activity = activity;
    }

    @NotNull
    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void onFailure(@NotNull Throwable throwable) {
    }

    @Override
    public void onSuccess(Unit result) {
    }
}
