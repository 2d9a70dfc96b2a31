package com.welsatra.card.vip.activity;

import com.welsatra.card.vip.coroutine.ResultContinuation;

import f.Ma;
import f.f.j;
import f.f.m;

class TransResumeContinuation extends ResultContinuation<Ma> {
    final TransActivity activity;

    TransResumeContinuation(TransActivity transActivity) {
        this.activity = transActivity;
    }

    @Override // com.welsatra.card.vip.coroutine.ResultContinuation
    @h.b.a.d_2
    public j getContext() {
        return m.INSTANCE;
    }

    @Override // com.welsatra.card.vip.coroutine.ResultContinuation
    public void onSuccess(Ma ma) {
    }

    @Override // com.welsatra.card.vip.coroutine.ResultContinuation
    public void onFailure(@h.b.a.d_2 Throwable th) {
    }
}
