/*
 * Carries one proxied call to the main thread and invokes it on the handler's target. Exceptions
 * from the target arrive as InvocationTargetException and are only printed, so they never reach
 * the original caller.
 */
package com.ralradex.base.common.runtime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class MainThreadInvokeRunnable implements Runnable{

    final MainThreadInvocationHandler handler;
    final Method method;
    final Object[] args;

    MainThreadInvokeRunnable(MainThreadInvocationHandler handler, Method method, Object[] args) {
        this.handler = handler;
        this.method = method;
        this.args = args;
    }

    @Override
    public void run() {
        // Allows invoking interface methods declared on non-public types.
        method.setAccessible(true);
        try {
            method.invoke(handler.target, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
