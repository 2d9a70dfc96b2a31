/*
 * Helpers for choosing where a Runnable runs: the main thread, the current thread's Looper, a
 * given Handler or a new thread. The main thread and a Handler on its Looper are captured once in
 * the static initializer, and every main-thread helper uses them.
 */
package com.ralradex.base.common.runtime;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Proxy;

public final class ThreadUtils {

    private static Thread mainThread;
    static {
        Looper mainLooper= Looper.getMainLooper();
        mainThread=mainLooper.getThread();
        mainHandler=new Handler(mainLooper);
    }

    public static boolean isMainThread(){
        return mainThread==Thread.currentThread();  //判断当前线程是不是主线程
    }

    /**
     * The calling thread must already have a prepared Looper, because the new Handler is bound to
     * it.
     */
    public static void postToCurrentLooper(Runnable runnable) {
        new Handler(Looper.myLooper()).post(runnable);
    }

    public static void runInNewThread(Runnable runnable){
        new Thread(runnable).start();
    }

    private static Handler mainHandler;


    /**
     * On the main thread the runnable runs synchronously before this returns; from any other
     * thread it is queued and runs later.
     */
    public static void runOnMainThread(Runnable runnable){
        if(isMainThread()){
            runnable.run();
        }
        else{
            mainHandler.post(runnable);
        }
    }

    public static void postDelayedToCurrentLooper(Runnable runnable, long delayMillis) {
        new Handler(Looper.myLooper()).postDelayed(runnable, delayMillis);
    }

    public static void postDelayedToMainThread(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
    public static void postToHandler(Handler handler, Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayedToHandler(Handler handler, Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void runInNewThreadThen(Runnable work, Runnable mainTask, boolean workWithCallback){
        ThreadSwitchRunnable runnable = new ThreadSwitchRunnable(work, workWithCallback, mainTask);//work执行完后执行mainTask, 为真时mainTask切到主线程执行。
        new Thread(runnable).start();
    }

    /**
     * Cancels only pending posts of this runnable on the main handler, not one already running or
     * posted through another Handler.
     */
    public static void removeMainCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * Returns a proxy of interfaceClass whose void calls run on the main thread. If either
     * argument is null, the callback is returned unwrapped. interfaceClass must be an interface
     * for Proxy to accept it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createMainThreadCallback(Class<T> interfaceClass, T callback){
        if(interfaceClass == null){
            LogUtils.logError("createMainThreadCallback Fail, interfaceClass should not be null");
            return callback;
        }
        if(callback == null){
            LogUtils.logError("createMainThreadCallback Fail, interfaceClass should not be null");
            return callback;
        }
        return (T)Proxy.newProxyInstance(interfaceClass.getClassLoader(),
                new Class[]{interfaceClass}, new MainThreadInvocationHandler(callback));
    }

}
