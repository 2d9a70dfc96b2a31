/*
 * The result of the paid-amount check that is handed to callers. Every field is static, so each
 * construction replaces the recharge amount and status for all holders. queryAmount is changed
 * only through setQueryAmount and never by the constructor, so it keeps its previous value,
 * starting at 0.
 */
package com.obmero.sdk.realname;

import com.base.IPublic;

/**
 * 充值限额查询结果
 */
public class DomiSDKRealnamePaidAmountInfo implements IPublic {
    private static int queryAmount;
    private static int rechargeAmount;
    private static Status status;
    public DomiSDKRealnamePaidAmountInfo(int rechargeAmount, Status status) {
        DomiSDKRealnamePaidAmountInfo.rechargeAmount = rechargeAmount;
        DomiSDKRealnamePaidAmountInfo.status = status;
    }

    /**
     * FetchPaidAmountHandler maps server status strings with these exact names to these values;
     * any other string becomes NORMAL.
     */
    public enum Status implements IPublic {
        NORMAL(0),

        FORBIDDEN_USER_UNDER_EIGHT(1),
        FORBIDDEN_AMOUNT_EXCEED_LIMIT(2),
        FORBIDDEN_ONCE_EXCEED_LIMIT(3),
        ;

        private int statusCode;
        Status(int statusCode) { this.statusCode = statusCode; }
        public int getStatusCode() {
            return statusCode;
        }
    }

    public static int getQueryAmount() {
        return queryAmount;
    }
    public static void setQueryAmount(int queryAmount) {
        DomiSDKRealnamePaidAmountInfo.queryAmount = queryAmount;
    }
    public static int getRechargeAmount() { return rechargeAmount; }
    public static Status getStatus() { return status; }
    @Override
    public String toString() {
        // The status must be non-null, so this throws if called before any construction.
        return "DomiSDKRealnamePaidAmountInfo{" +
                "queryAmount=" + queryAmount +
                ", rechargeAmount=" + rechargeAmount +
                ",statusCode=" + status.getStatusCode() +
                '}';
    }
}
