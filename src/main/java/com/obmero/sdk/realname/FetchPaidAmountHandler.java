/*
 * Turns the paid-amount response into a call on DomiSDKFetchPaidAmountCallback. On success it
 * reads the response's "data" field as JSON text, takes its amount and status, maps the status
 * name to the enum and reports onSuccess. A failed task forwards the task's own error, and any
 * exception during parsing becomes onFail with code 10072.
 */
package com.obmero.sdk.realname;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.model.JsonResponse;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

import org.json.JSONObject;

class FetchPaidAmountHandler implements SdkTask.TaskCallback<JsonResponse> {
    final DomiSDKRealNameManager manager;
    final DomiSDKFetchPaidAmountCallback callback;

    FetchPaidAmountHandler(DomiSDKRealNameManager mgr, DomiSDKFetchPaidAmountCallback cb) {
        this.manager = mgr;
        this.callback = cb;
    }

    @Override
    public void onResult(TaskResult<JsonResponse> result) {
        // With no callback the result is dropped entirely, whether the task succeeded or not.
        if (null == callback) {
            return;
        }
        if (result.isSuccess()) {
            try {
                // getString throws when "data" is missing, which the catch reports as a format
                // error.
                String data = result.getData().getJsonObject().getString("data");
                LogUtil.d("fetchPaidAmount response data: " + data);

                JSONObject paymentInfo = new JSONObject(data);
                int amount = paymentInfo.getInt("amount");
                String status = paymentInfo.getString("status");

                DomiSDKRealnamePaidAmountInfo.Status curStatus = null;
                // For example, "FORBIDDEN_ONCE_EXCEED_LIMIT" maps to that value, while "NORMAL" or
                // any unrecognised text falls to the default and becomes NORMAL.
                switch (status) {
                    case "FORBIDDEN_USER_UNDER_EIGHT":
                        curStatus = DomiSDKRealnamePaidAmountInfo.Status.FORBIDDEN_USER_UNDER_EIGHT;
                        break;
                    case "FORBIDDEN_AMOUNT_EXCEED_LIMIT":
                        curStatus = DomiSDKRealnamePaidAmountInfo.Status.FORBIDDEN_AMOUNT_EXCEED_LIMIT;
                        break;
                    case "FORBIDDEN_ONCE_EXCEED_LIMIT":
                        curStatus = DomiSDKRealnamePaidAmountInfo.Status.FORBIDDEN_ONCE_EXCEED_LIMIT;
                        break;
                    default:
                        curStatus = DomiSDKRealnamePaidAmountInfo.Status.NORMAL;
                }
                if (null != callback) {
                    // This call sits inside the try, so an exception thrown by the caller's
                    // onSuccess also reaches the catch and triggers onFail after it.
                    callback.onSuccess(new DomiSDKRealnamePaidAmountInfo(amount, curStatus));
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFail(DomiSDKError.newBuilder(10072)
                        .setMessage("response param format error")
                        .build());
            }
        } else {
            callback.onFail(result.getError());
        }
    }
}
