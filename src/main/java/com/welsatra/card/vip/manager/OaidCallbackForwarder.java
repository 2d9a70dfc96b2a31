/*
 * Adapts OaidManager's callback to AppUtils.OaidCallback. It logs the received OAID, then passes
 * the flag and value through unchanged. The wrapped callback is dereferenced without a check, so
 * it must be non-null.
 */
package com.welsatra.card.vip.manager;

import androidx.annotation.NonNull;

import com.ralradex.base.common.runtime.LogUtils;

import androidx.annotation.Nullable;

final class OaidCallbackForwarder implements OaidManager.OaidCallback {
    final AppUtils.OaidCallback callback;

    OaidCallbackForwarder(AppUtils.OaidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(@NonNull boolean isOAIDCollected, @Nullable String oaid) {
        LogUtils.debug("oaid", "oaid is :" + oaid);
        callback.onFinish(isOAIDCollected, oaid);
    }
}
