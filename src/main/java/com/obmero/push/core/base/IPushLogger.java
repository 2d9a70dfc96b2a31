package com.obmero.push.core.base;

/**
 * 推送日志
 */
public interface IPushLogger {
    void logInfo(String tag, String msg);

    void logError(String tag, String msg, Throwable throwable);
}
