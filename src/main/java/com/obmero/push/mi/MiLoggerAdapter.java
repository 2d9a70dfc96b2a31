/*
 * Adapts the Xiaomi push SDK's logger interface so its output goes to the DomiPush logger under
 * MiPushProvider's tag: plain messages as info, messages with a throwable as errors; the tag the
 * SDK sets is ignored.
 */
package com.obmero.push.mi;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/**
 * 类描述：将小米 SDK 的日志转到 DomiPush 的日志
 */
class MiLoggerAdapter implements LoggerInterface {

    final MiPushProvider provider;

    MiLoggerAdapter(MiPushProvider miPushProvider) {
        this.provider = miPushProvider;
    }

    @Override
    public void setTag(String tag) {

    }

    @Override
    public void log(String content) {
        provider.handler.getLogger().logInfo(MiPushProvider.TAG,content);
    }

    @Override
    public void log(String content, Throwable throwable) {
        provider.handler.getLogger().logError(MiPushProvider.TAG,content,throwable);
    }
}
