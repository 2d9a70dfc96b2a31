/*
 * Process-wide registry that maps string ids to weakly held OnReadyListener callbacks. register
 * stores a listener under an id and replaces any earlier one. fire removes the entry and, if the
 * listener is still reachable, posts its onReady to the main thread. Because fire removes the
 * entry first, each registration is delivered at most once.
 */
package com.welsatra.card.vip.cache;

import com.ralradex.base.common.runtime.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WeakCallbackCache {
    public static WeakCallbackCache getInstance() {
        return InstanceHolder.instance;
    }

    private WeakCallbackCache() {

    }

    /**
     * Only weak references are kept, so a caller must hold its own strong reference to the
     * listener; otherwise it may be collected before fire and skipped without notice.
     */
    Map<String, WeakReference<OnReadyListener>> listeners = Collections.synchronizedMap(new HashMap<>());

    public void register(String id, OnReadyListener listener) {
        if (id == null) {
            return;
        }
        listeners.put(id, new WeakReference<>(listener));
    }

    public void fire(String id) {
        if (id == null) {
            return;
        }
        WeakReference<OnReadyListener> reference = listeners.remove(id);
        if (reference != null) {
            OnReadyListener callback = reference.get();
            if (callback != null) {
                //切换到主线程调用
                ThreadUtils.runOnMainThread(new NotifyTask(this, callback));
            }
        }
    }

    private static class InstanceHolder {
        static WeakCallbackCache instance = new WeakCallbackCache();
    }
}
