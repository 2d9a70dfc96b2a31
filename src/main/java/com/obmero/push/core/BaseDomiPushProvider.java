package com.obmero.push.core;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

/**
 * 推送通道。子类实现两种 register 之一
 */
public abstract class BaseDomiPushProvider {

    public abstract String getPlatformName();

    public abstract boolean isSupport(Context context);

    public void register(Context context, DomiPushRegisterType type) {
        register(context, type, Collections.<String, String>emptyMap());
    }

    public void register(Context context, DomiPushRegisterType type, Map<String, String> extras) {
        register(context, type);
    }

    public abstract void unRegister(Context context);

    public abstract String getRegisterId(Context context);

    /**
     * 已添加的全部通道，按平台名
     */
    protected Map<String, BaseDomiPushProvider> getPushProviderMap() {
        return DomiPushHandler.getInstance().getProviders();
    }
}
