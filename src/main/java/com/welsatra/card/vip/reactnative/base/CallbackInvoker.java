/*
 * Wraps a React Native callback so a native result reaches JavaScript as two arguments: the mapped
 * error first, then the result map.
 */
package com.welsatra.card.vip.reactnative.base;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/**
 * 异步回调工具类
 */
public class CallbackInvoker {

    /**回调*/
    Callback callback = null;

    /**构造器*/
    public CallbackInvoker(Callback callback) {
        this.callback = callback;
    }

    /**
     * 回调
     * @param throwable 异常
     * @param param 返回参数
     * */
    public void invokeCallback(Throwable throwable, ReadableMap param) {
        // A null callback turns every invocation into a no-op.
        if (callback != null) {
            //错误码处理与映射后以异步回调的形式通知
            callback.invoke(ErrorMapper.toWritableMap(throwable), param);
        }
    }
}
