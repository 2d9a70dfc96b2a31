/*
 * Continuation handed to OnlineParamsManager.initOnlineParams by OceanEngineManager.init. Once
 * online params load, it reads the is_oceanengine_callback audit flag, defaulting to true, and
 * calls the owner's reportCallback only when the flag is set. Failures are ignored.
 */
package com.welsatra.card.vip.manager;

import android.app.Application;

import com.welsatra.card.vip.coroutine.ResultContinuation;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

class OceanEngineInitCallback extends ResultContinuation<Unit> {
    final Application app;
    final OceanEngineManager owner;

    OceanEngineInitCallback(OceanEngineManager oceanEngineManager, Application application) {
        super();
        this.owner = oceanEngineManager;
        this.app = application;
    }

    @NotNull
    @Override
    public CoroutineContext getContext() {
        // No dispatcher or other context elements are supplied.
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void onSuccess(Unit result) {
        if (OnlineParamsManager.getInstance().getAuditParam("is_oceanengine_callback", boolean.class, true)) {
            owner.reportCallback(app);
        }
    }

    @Override
    public void onFailure(@NotNull Throwable throwable) {
    }
}
