/*
 * Completion callback for a coroutine started from TransActivity. It runs with
 * EmptyCoroutineContext, and both success and failure are accepted without any effect.
 */
package com.welsatra.card.vip.activity;

import com.welsatra.card.vip.coroutine.ResultContinuation;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

class TransResumeContinuation extends ResultContinuation<Unit> {
    final TransActivity activity;

    TransResumeContinuation(TransActivity transActivity) {
        this.activity = transActivity;
    }

    @Override // com.welsatra.card.vip.coroutine.ResultContinuation
    @NotNull
    public CoroutineContext getContext() {
        // Empty context: no dispatcher or job is supplied through this continuation.
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override // com.welsatra.card.vip.coroutine.ResultContinuation
    public void onSuccess(Unit result) {
    }

    @Override // com.welsatra.card.vip.coroutine.ResultContinuation
    public void onFailure(@NotNull Throwable th) {
    }
}
