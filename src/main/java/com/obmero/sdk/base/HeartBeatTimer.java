package com.obmero.sdk.base;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;

/**
 * 防沉迷心跳计时：开启后每 interval 秒把这段在线时长（毫秒）上报服务器，服务器返回累计时长。
 * 上报失败时这段时长留到下次一起上报；关闭时先上报剩余时长
 */
abstract class HeartBeatTimer {

    interface ReportCallback {
        void onSuccess(long totalTimeMs);

        void onFail(DomiSDKError error);
    }

    private final long intervalMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            report(false);
        }
    };

    private boolean running;
    private long lastTick;
    private long unreported;
    private long serverTotal;

    HeartBeatTimer(int intervalSec) {
        this.intervalMs = intervalSec * 1000L;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        lastTick = SystemClock.elapsedRealtime();
        handler.postDelayed(beat, intervalMs);
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        handler.removeCallbacks(beat);
        report(true);
        running = false;
    }

    /**
     * 服务器累计时长加上尚未上报的时长
     */
    public synchronized long getTotalTimeMs() {
        long current = running ? SystemClock.elapsedRealtime() - lastTick : 0;
        return serverTotal + unreported + current;
    }

    private synchronized void report(final boolean last) {
        long now = SystemClock.elapsedRealtime();
        final long accumulate = unreported + (now - lastTick);
        lastTick = now;
        unreported = 0;
        if (!last) {
            handler.postDelayed(beat, intervalMs);
        }
        send(accumulate, new ReportCallback() {
            @Override
            public void onSuccess(long totalTimeMs) {
                synchronized (HeartBeatTimer.this) {
                    serverTotal = totalTimeMs;
                }
            }

            @Override
            public void onFail(DomiSDKError error) {
                LogUtil.e("heartBeat fail: " + error);
                synchronized (HeartBeatTimer.this) {
                    unreported += accumulate;
                }
            }
        });
    }

    /**
     * 停止计时，不再上报
     */
    final synchronized void halt() {
        handler.removeCallbacks(beat);
        long now = SystemClock.elapsedRealtime();
        if (running) {
            unreported += now - lastTick;
        }
        lastTick = now;
        running = false;
    }

    abstract void send(long accumulateMs, ReportCallback callback);
}
