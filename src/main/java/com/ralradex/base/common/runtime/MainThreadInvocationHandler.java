/*
 * Dynamic-proxy handler behind ThreadUtils.createMainThreadCallback: calls to void methods are
 * sent to the wrapped target through MainThreadInvokeRunnable and ThreadUtils.runOnMainThread,
 * inline when already on the main thread and posted otherwise.
 */
package com.ralradex.base.common.runtime;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class MainThreadInvocationHandler implements InvocationHandler {

    final Object target;

    MainThreadInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        // A posted call cannot hand back a return value, so non-void methods are logged and
        // invoked directly on the calling thread with their result returned.
        if (!method.getReturnType().equals(Void.TYPE)) {
            LogUtils.logMessage("createMainThreadCallback Error, the returntype of " + method.getName() + " should be void");
            return method.invoke(target, args);
        }
        ThreadUtils.runOnMainThread(new MainThreadInvokeRunnable(this, method, args));
        return null;
    }

}
