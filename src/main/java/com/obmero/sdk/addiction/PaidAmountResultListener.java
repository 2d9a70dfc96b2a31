/*
 * Adapts the paid-amount task result to a DomiSDKFetchPaidAmountCallback. On success it reads the
 * data field as a JSON string, parses it into an amount and a status, and reports a
 * DomiSDKRealnamePaidAmountInfo. On task failure it forwards the task's error, and with a null
 * callback nothing is reported.
 */
package com.obmero.sdk.addiction;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.model.JsonResponse;
import com.obmero.sdk.realname.DomiSDKFetchPaidAmountCallback;
import com.obmero.sdk.realname.DomiSDKRealnamePaidAmountInfo;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

import org.json.JSONObject;

class PaidAmountResultListener implements SdkTask.TaskCallback<JsonResponse>{
    final DomiSDKAddictionPreventionManager manager;
    final DomiSDKFetchPaidAmountCallback callback;

    PaidAmountResultListener(DomiSDKAddictionPreventionManager manager, DomiSDKFetchPaidAmountCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<JsonResponse> result) {
        if (callback != null) {
            if (result.isSuccess()) {
                try {
                    // The data field holds JSON encoded as a string, so it is fetched with
                    // getString and parsed a second time. A missing field or malformed text jumps
                    // to the catch below.
                    String dataStr = result.getData().getJson().getString("data");
                    JSONObject json = new JSONObject(dataStr);
                    int amount = json.getInt("amount");
                    String statusStr = json.getString("status");
                    DomiSDKRealnamePaidAmountInfo.Status status;
                    // Three known status strings map to their enum values; any other string falls
                    // back to NORMAL rather than failing.
                    switch (statusStr) {
                        case "FORBIDDEN_USER_UNDER_EIGHT":
                            status = DomiSDKRealnamePaidAmountInfo.Status.FORBIDDEN_USER_UNDER_EIGHT;
                            break;
                        case "FORBIDDEN_AMOUNT_EXCEED_LIMIT":
                            status = DomiSDKRealnamePaidAmountInfo.Status.FORBIDDEN_AMOUNT_EXCEED_LIMIT;
                            break;
                        case "FORBIDDEN_ONCE_EXCEED_LIMIT":
                            status = DomiSDKRealnamePaidAmountInfo.Status.FORBIDDEN_ONCE_EXCEED_LIMIT;
                            break;
                        default:
                            status = DomiSDKRealnamePaidAmountInfo.Status.NORMAL;
                            break;
                    }
                    if (callback != null) {
                        callback.onSuccess(new DomiSDKRealnamePaidAmountInfo(amount, status));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Missing fields or parse errors become error 10072 with a format message, so
                    // the caller gets onFail and never a partial result.
                    callback.onFail(DomiSDKError.newBuilder(10072).setMessage("response param format error").build());
                }
            } else {
                callback.onFail(result.getError());
            }
        }
    }
}
