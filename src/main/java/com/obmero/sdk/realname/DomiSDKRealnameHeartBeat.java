/*
 * A snapshot of online time and anti-addiction status. All three fields are static, so each
 * construction overwrites the values shared by every instance. The static getters return whatever
 * the latest construction stored, and null before any construction.
 */
package com.obmero.sdk.realname;

import androidx.annotation.NonNull;

import com.base.IPublic;

public class DomiSDKRealnameHeartBeat implements IPublic {
    private static Long totalTime_ms;
    private static Long totalTimeIdCard_ms;
    private static Status status;

    public DomiSDKRealnameHeartBeat(Long totalTime_ms, Long totalTimeIdCard_ms, Status status) {
        DomiSDKRealnameHeartBeat.totalTime_ms = totalTime_ms;
        DomiSDKRealnameHeartBeat.totalTimeIdCard_ms = totalTimeIdCard_ms;
        DomiSDKRealnameHeartBeat.status = status;
    }

    public static Status getStatus() {
        return status;
    }

    public static Long getTotalTimeIdCard_ms() {
        return totalTimeIdCard_ms;
    }

    public static Long getTotalTime_ms() {
        return totalTime_ms;
    }

    @Override
    @NonNull
    public String toString() {
        // The status must be non-null here, because getStatusCode is called on it directly.
        return "DomiSDKRealnameHeartBeatInfo{" +
                "totalTime_ms=" + totalTime_ms +
                ", totalTimeIdCard_ms=" + totalTimeIdCard_ms +
                ",status=" + status.getStatusCode() +
                '}';
    }

    /**
     * Each value carries an integer code for callers: NORMAL is 0 and ADDICTION_PREVENT is 1.
     */
    public enum Status implements IPublic {
        // 防沉迷提醒
        NORMAL(0),
        ADDICTION_PREVENT(1)
        ;

        private int statusCode;
        Status(int statusCode) { this.statusCode = statusCode; }
        public int getStatusCode() {
            return statusCode;
        }
    }
}
