/*
 * Reports app online duration in steps on a background HandlerThread. After init, startTiming
 * posts message index 0. Each handled message reports its interval's length and schedules the next
 * index, capped at the last entry. Every scheduled message carries its wall-clock start time in
 * obj. reportAndStop reports the partial time of the pending step and clears the queue. init must
 * run first, since every path uses handler.
 */
package com.welsatra.card.vip.manager;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.ralradex.analytics.events.PageEvents;

public class OnlineTimeTracker {

    public static int sessionCount;

    public OnlineTimeTracker() {
    }

    private Handler handler;

    private final int[] INTERVALS_SECONDS = new int[]{10, 20, 30, 60, 180, 300};

    private Message lastMessage;

    static class Holder {
        static final OnlineTimeTracker INSTANCE = new OnlineTimeTracker();
    }

    public static OnlineTimeTracker getInstance() {
        return OnlineTimeTracker.Holder.INSTANCE;
    }

    public void init(Application app) {
        HandlerThread handlerThread = new HandlerThread("onlineTime");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), msg -> {

            int index = msg.what;

            // 累计停留时间上报
            PageEvents.AppEvents.reportOnlineDuration(INTERVALS_SECONDS[index] * 1000L);

            // 下次上报
            if (index < INTERVALS_SECONDS.length - 1) {
                index += 1;
            }
            scheduleNext(index);
            return true;
        });

        app.registerActivityLifecycleCallbacks(new OnlineTimeLifecycleCallbacks(this));
    }

    final void startTiming() {
        scheduleNext(0);
    }

    final synchronized void reportAndStop() {
        if (this.lastMessage != null) {
            Object obj = lastMessage.obj;
            if (obj instanceof Long) {
                long startTime = (long) obj;
                long now = System.currentTimeMillis();
                // 只上报一次大区间的
                if (now - startTime > 20000 && lastMessage.getWhen() > SystemClock.uptimeMillis()) {
                    PageEvents.AppEvents.reportOnlineDuration(now - startTime);
                }
            }
        }

        handler.removeCallbacksAndMessages(null);
    }

    private synchronized void scheduleNext(int index) {
        lastMessage = Message.obtain();
        lastMessage.what = index;
        lastMessage.obj = System.currentTimeMillis();
        handler.sendMessageDelayed(lastMessage, INTERVALS_SECONDS[index] * 1000L);
    }

}
