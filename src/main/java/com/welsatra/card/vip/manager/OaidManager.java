/*
 * Fetches the device OAID through MdidSdkHelper and delivers it to one OaidCallback. fetchOaid
 * stores the callback in a shared field before starting the SDK. InitSdk's return code is checked
 * synchronously, and the SDK's later answer reaches OaidListener, which reads that same field. A
 * second fetchOaid before the answer replaces the callback, so only the latest caller hears the
 * result.
 */
package com.welsatra.card.vip.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.ralradex.base.common.runtime.LogUtils;

import androidx.annotation.Nullable;

public class OaidManager {

    private static class Holder {
        private static final OaidManager INSTANCE = new OaidManager();
    }

    private OaidManager() {
    }

    public static OaidManager getInstance() {
        return Holder.INSTANCE;
    }


    public interface OaidCallback {

        /**
         *
         * @param res true-成功。false-失败
         * @param msg res=true时，msg为oaid。res=false时，msg为错误信息
         */
        void onResult(@NonNull boolean res, @Nullable String msg);

    }

    /**
     * Package-private so OaidListener can read it; it holds only the latest callback.
     */
    OaidCallback callback;

    public void fetchOaid(Context context, OaidCallback callback) {
        this.callback = callback;
        requestOaid(context);
    }

    private void requestOaid(Context context) {
        long start = System.currentTimeMillis();
        // The codes listed below, except 1008614, report failure right away. 1008614 and any other
        // code leave the result to OaidListener.
        int code = initSdk(context);
        // cost covers only the synchronous InitSdk call and is logged with the code.
        long cost = System.currentTimeMillis() - start;
        // SDK初始化返回的错误码
        if (code == 1008612) {
            callback.onResult(false,"不支持的设备");
        } else if (code == 1008613) {
            callback.onResult(false,"不支持的设备厂商");
        } else if (code == 1008611) {
            callback.onResult(false,"不支持的设备厂商");
        } else if (code == 1008614) {
            LogUtils.debug("OaidManager", "异步线程");
        } else if (code == 1008615) {
            callback.onResult(false,"反射调用出错");
        }

        LogUtils.debug("OaidManager", "return value: " + code + " 耗时: " + cost);


    }

    private int initSdk(Context context) {
        OaidListener listener = new OaidListener(this);
        return MdidSdkHelper.InitSdk(context, true, listener);
    }

}
