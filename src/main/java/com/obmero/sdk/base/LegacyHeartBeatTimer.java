package com.obmero.sdk.base;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.LegacyHeartBeatReporter;

/**
 * 旧版防沉迷计时，经 LegacyHeartBeatReporter 上报
 */
@Deprecated
public class LegacyHeartBeatTimer extends HeartBeatTimer {
    private final LegacyHeartBeatReporter reporter = new LegacyHeartBeatReporter();

    public LegacyHeartBeatTimer(int intervalSec) {
        super(intervalSec);
    }

    @Override
    void send(long accumulateMs, final ReportCallback callback) {
        reporter.heartBeat(accumulateMs, new LegacyHeartBeatReporter.LegacyHeartBeatCallback() {
            @Override
            public void onSuccess(long totalTime) {
                callback.onSuccess(totalTime);
            }

            @Override
            public void onFail(DomiSDKError error) {
                callback.onFail(error);
            }
        });
    }
}
