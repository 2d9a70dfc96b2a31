package com.welsatra.card.vip.manager;

import android.app.Application;

import com.welsatra.card.vip.coroutine.ResultContinuation;

import f.Ma;
import f.f.j;
import f.f.m;
import h.b.a.d_2;

/**
 * Continuation for online params init. On success it reports only when is_oceanengine_callback is
 * true, defaulting to true.
 */
class OceanEngineInitCallback extends ResultContinuation<Ma> {
    final Application app;
    final OceanEngineManager owner;

    OceanEngineInitCallback(OceanEngineManager oceanEngineManager, Application application) {
        super();
        this.owner = oceanEngineManager;
        this.app = application;
    }

    @d_2
    @Override
    public j getContext() {
        return m.INSTANCE;
    }

    @Override
    public void onSuccess(Ma result) {
        if (OnlineParamsManager.getInstance().getAuditParam("is_oceanengine_callback", boolean.class, true)) {
            owner.reportCallback(app);
        }
    }

    @Override
    public void onFailure(@d_2 Throwable throwable) {
    }
}
