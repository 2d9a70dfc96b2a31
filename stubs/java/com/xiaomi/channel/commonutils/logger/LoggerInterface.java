package com.xiaomi.channel.commonutils.logger;

/**
 * Stand-in for Xiaomi push (not served): where the push client writes its log.
 */
public interface LoggerInterface {
    void setTag(String tag);

    void log(String message);

    void log(String message, Throwable throwable);
}
