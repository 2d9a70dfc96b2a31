/*
 * Counts how long the current user is online today in five-second ticks on a background
 * HandlerThread. The count is persisted per user under "onlineTime" + uid. start sets the user,
 * loads or resets the count, and creates the handler. TimerCallback then adds five seconds per
 * tick, saves the total and posts the next tick. pause removes the pending tick and lets a later
 * start post a new one. stop removes every pending message. A single global "zeroTime" key
 * remembers which day the stored counts belong to.
 */
package com.welsatra.card.vip.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.util.SpUtils;

import java.util.Calendar;
import java.util.Date;

public class  OnlineTimer {
    /**
     * TimerCallback uses its own 5000 literal for both the increment and the repost, so changing
     * this alone changes only the first delay.
     */
    private final long intervalMillis = 5000L;
    private boolean started = false;
    private boolean paused = false;
    /**
     * Counts start calls that posted a tick since the last pause. When it is 0, the next start
     * knows no tick is pending and posts one.
     */
    private int startCount = 0;
    private long zeroTime;
    private long timestamp;
    private long dayStart;
    String userId;
    private static OnlineTimer instance;
    /**
     * Package-private so TimerCallback can add to it and persist it on the handler thread.
     */
    long onlineMillis;
    Handler handler;

    /**
     * Holder's static field is created when Holder is first loaded, and class loading is
     * thread-safe. The cached field only ever receives that one instance.
     */
    public static OnlineTimer getInstance() {
        if (null == instance) {
            instance = Holder.INSTANCE;
        }
        return instance;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Reads the persisted count for the userId captured by start. TimerCallback writes it on every
     * tick, so it matches onlineMillis after each tick.
     */
    public long getOnlineTime() {
        return Long.parseLong(SpUtils.getString2(BcBuyApplication.getContext(), "onlineTime" + userId, "0"));
    }

    /**
     * Each posted message starts a chain that reschedules itself, so calling this while a tick is
     * pending makes time accrue twice per interval.
     */
    public void scheduleTick() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, intervalMillis);
        }
    }

    private OnlineTimer() {

    }

    public void saveServerTime(String serverTime) {
        SpUtils.setString(BcBuyApplication.getContext(), "serverTime" + UserManager.getInstance().getUid(), serverTime);
    }

    /**
     * serverTime must be a decimal epoch-millisecond string; otherwise Long.parseLong throws. With
     * null, the device clock is used. An empty uid makes the call do nothing beyond reading the
     * stored values.
     */
    public void start(String serverTime) {
        zeroTime = Long.parseLong(SpUtils.getString2(BcBuyApplication.getContext(), "zeroTime", "0"));
        if (serverTime != null)
            timestamp = Long.parseLong(serverTime);
        else timestamp = System.currentTimeMillis();
        userId = UserManager.getInstance().getUid();
        dayStart = getDayStart(timestamp);
        if (!userId.equals("")) {
            // The day check runs only on the first start of the process; later calls keep the
            // current count even after midnight.
            if (!started) {

                // getDayStart keeps the input's milliseconds, so both values are compared in whole
                // seconds. For example, 00:00:00.250 and 00:00:00.900 on the same day match.
                if (dayStart / 1000L != zeroTime / 1000L) {
                    Log.e("TAG_SDK", dayStart + "," + zeroTime);
                    // On a new day, only the current user's count is reset, but zeroTime is
                    // shared, so other users' stored counts are not reset when they next start.
                    SpUtils.setString(BcBuyApplication.getContext(), "onlineTime" + userId, "0");
                    onlineMillis = 0L;
                    SpUtils.setString(BcBuyApplication.getContext(), "zeroTime", "" + dayStart);
                    Log.e("TAG_SDK", onlineMillis + "------======");
                } else {
                    onlineMillis = Long.parseLong(SpUtils.getString2(BcBuyApplication.getContext(), "onlineTime" + userId, "0"));
                    Log.e("TAG_SDK", onlineMillis + "------------");
                }

                SpUtils.setString(BcBuyApplication.getContext(), "lastLoginUserId", userId);
                HandlerThread thread = new HandlerThread("timer");
                thread.start();
                // The handler's looper belongs to the new thread, so ticks and their SpUtils
                // writes run off the main thread.
                handler = new Handler(thread.getLooper(), new TimerCallback(this));
                handler.sendEmptyMessageDelayed(0, intervalMillis);
                started = true;
                startCount++;
            }
            // On later calls, a different uid than the last one loads that user's stored count. In
            // the first-start branch this cannot match, because lastLoginUserId was just set.
            if (!userId.equals(SpUtils.getString2(BcBuyApplication.getContext(), "lastLoginUserId", "0"))) {
                onlineMillis = Long.parseLong(SpUtils.getString2(BcBuyApplication.getContext(), "onlineTime" + userId, "0"));
                SpUtils.setString(BcBuyApplication.getContext(), "lastLoginUserId", userId);
            }
            // After pause, startCount is 0, so this reposts the tick on the existing handler.
            if (startCount == 0) {
                handler.sendEmptyMessageDelayed(0, intervalMillis);
                startCount++;
            }
        }
    }

    /**
     * Removes every queued message, so no tick chain survives. It does not reset startCount, so a
     * later start will not repost a tick.
     */
    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            setPaused(true);
        }
    }

    /**
     * Midnight of the timestamp's date in the device's default time zone. For example,
     * 15:42:10.123 gives 00:00:00.123 of the same date, because the millisecond field is left as
     * is.
     */
    private long getDayStart(Long ms) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(ms));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime().getTime();
    }

    /**
     * Removes only pending ticks and clears startCount, so the next start call resumes counting.
     */
    public void pause() {
        if (handler != null) {
            handler.removeMessages(0);
            setPaused(false);
            startCount = 0;
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    static class Holder {
        static OnlineTimer INSTANCE = new OnlineTimer();
    }

}
