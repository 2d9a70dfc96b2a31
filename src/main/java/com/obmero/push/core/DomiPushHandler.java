package com.obmero.push.core;

import android.content.Context;
import android.util.Log;

import com.obmero.push.core.base.IPushLogger;
import com.obmero.push.core.base.IPushReceiver;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 推送入口：持有各推送通道、日志和两个接收者（通知、透传）。
 * register 选第一个可用的厂商通道收通知，再由自建通道（"self"）收透传
 */
public class DomiPushHandler {
    public static final String SELF = "self";

    private static final DomiPushHandler INSTANCE = new DomiPushHandler();

    private final Map<String, BaseDomiPushProvider> providers = new LinkedHashMap<>();
    private IPushLogger logger = new LogcatLogger();
    private IPushReceiver pushReceiver;
    private IPushReceiver passThroughReceiver;

    public static DomiPushHandler getInstance() {
        return INSTANCE;
    }

    private DomiPushHandler() {
    }

    public IPushLogger getLogger() {
        return logger;
    }

    public void setLogger(IPushLogger logger) {
        this.logger = logger;
    }

    public IPushReceiver getPushReceiver() {
        return pushReceiver;
    }

    public IPushReceiver getPassThroughReceiver() {
        return passThroughReceiver;
    }

    public void setReceivers(IPushReceiver pushReceiver, IPushReceiver passThroughReceiver) {
        this.pushReceiver = pushReceiver;
        this.passThroughReceiver = passThroughReceiver;
    }

    public synchronized void addProvider(BaseDomiPushProvider provider) {
        providers.put(provider.getPlatformName(), provider);
    }

    synchronized Map<String, BaseDomiPushProvider> getProviders() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(providers));
    }

    /**
     * 注册推送
     *
     * @return 收通知的平台名，没有可用通道时为 null
     */
    public String register(Context context, Map<String, String> extras) {
        Map<String, String> params = new HashMap<>();
        if (extras != null) {
            params.putAll(extras);
        }
        BaseDomiPushProvider notificationProvider = null;
        for (BaseDomiPushProvider provider : getProviders().values()) {
            if (!SELF.equals(provider.getPlatformName()) && provider.isSupport(context)) {
                notificationProvider = provider;
                break;
            }
        }
        if (notificationProvider == null) {
            logger.logError("DomiPush", "no push provider supported", null);
        } else {
            params.put("cur_platform", notificationProvider.getPlatformName());
            logger.logInfo("DomiPush", "register " + notificationProvider.getPlatformName());
            notificationProvider.register(context, DomiPushRegisterType.notification, params);
        }
        BaseDomiPushProvider self = getProviders().get(SELF);
        if (self != null && self.isSupport(context)) {
            self.register(context, DomiPushRegisterType.passThrough, params);
        }
        return notificationProvider == null ? null : notificationProvider.getPlatformName();
    }

    static class LogcatLogger implements IPushLogger {
        @Override
        public void logInfo(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void logError(String tag, String msg, Throwable throwable) {
            Log.e(tag, msg, throwable);
        }
    }
}
