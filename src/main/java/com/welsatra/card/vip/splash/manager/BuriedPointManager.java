/*
 * Keeps one ElapsedTimer per string key in a lazily created singleton, so callers can start a key,
 * stop it and later read its elapsed milliseconds. Timers are never removed from the map, so a
 * key's value stays readable after it is stopped.
 */
package com.welsatra.card.vip.splash.manager;

import com.ralradex.base.common.runtime.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class BuriedPointManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static BuriedPointManager instance = null;

    private Map<String, ElapsedTimer> timers = null;

    private BuriedPointManager() {
        timers = new HashMap<>();
    }

    public static BuriedPointManager getInstance() {
        if (null == instance) {
            synchronized (BuriedPointManager.class) {
                if (null == instance) {
                    instance = new BuriedPointManager();
                }
            }
        }
        return instance;
    }

    /**
     * 停止key对应的计时
     *
     * @param key 关键字
     */
    public void stopTimer(String key) {
        if (null == timers) {
            return;
        }
        if (timers.containsKey(key)) {
            ElapsedTimer elapsedTimer = timers.get(key);
            elapsedTimer.stop();
        }
    }

    public void startTimer(String key) {
        if (null == timers) {
            return;
        }
        // A key already in the map is left alone, even if it was stopped, so a second startTimer
        // neither resets nor restarts it.
        if (timers.containsKey(key)) {
            return;
        }
        ElapsedTimer elapsedTimer = new ElapsedTimer();
        elapsedTimer.start();
        timers.put(key, elapsedTimer);
    }

    /**
     * 清除所有
     */
    public void stopAllTimers() {
        if (null == timers) {
            return;
        }
        // Entries stay in the map after stopping, so getElapsedTime still returns each frozen
        // value.
        for (Map.Entry<String, ElapsedTimer> entry : timers.entrySet()) {
            entry.getValue().stop();
        }
        LogUtils.debug("TcBuriedPointManager", "清除所有任务");
    }

    /**
     * 获取时间
     *
     * @param key 关键字
     * @return 时间
     */
    public long getElapsedTime(String key) {
        if (null == timers) {
            return 0;
        }
        // An unknown key gives 0, the same value as a key started less than one second ago.
        if (!timers.containsKey(key)) {
            return 0;
        }
        ElapsedTimer elapsedTimer = timers.get(key);
        long time = elapsedTimer.getElapsedMillis();
        LogUtils.debug("TcBuriedPointManager", "time is " + time + " ,event is " + key);
        return time;
    }

}
