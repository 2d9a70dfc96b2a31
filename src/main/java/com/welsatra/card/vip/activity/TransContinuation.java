package com.welsatra.card.vip.activity;

import com.welsatra.card.vip.coroutine.ResultContinuation;

import f.Ma;
import f.f.j;
import f.f.m;

/**
 * Receives the result of TransActivity's ad-priority request. Both outcomes are dropped, and
 * TransActivity never waits for either.
 */
class TransContinuation extends ResultContinuation<Ma> {
    final TransActivity activity;

    TransContinuation(TransActivity activity) {
        this.activity = activity;
    }

    @h.b.a.d_2
    @Override
    public j getContext() {
        return m.INSTANCE;
    }

    @Override
    public void onFailure(@h.b.a.d_2 Throwable throwable) {
    }

    @Override
    public void onSuccess(Ma result) {
    }
}
