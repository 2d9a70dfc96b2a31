/*
 * Pairs a billing response code with its debug message; isSuccess is true only for the billing
 * library's OK code and isFailure is its exact negation, so any other code, including the negative
 * codes built for disconnects, counts as failure.
 */
package com.obmero.sdk.purchase.google;

import com.android.billingclient.api.BillingClient;

/**
 * <p>
 * BillResult是结算操作的结果码与信息
 * getMessage是执行结果信息
 */
public class BillResult {
    String message;
    int code;

    public BillResult(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public boolean isSuccess() {
        // Everything is successful
        if (code == BillingClient.BillingResponseCode.OK) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "BillResult Code: " + getCode() + " BillResultMsg: " + getMessage();
    }
}
