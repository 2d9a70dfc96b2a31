/*
 * Handles the server's reply to a submitted name and ID number, reports it to
 * DomiSDKRealNameInfoCallback and logs analytics events. Unlike the status query, it parses data
 * once up front, reading both waitSec and birthday with lenient getters, then picks the status
 * from state.code using the same constant mapping. A non-zero code logs realname_auth_failed
 * before the callback, and code 0 logs realname_auth_succ after onSuccess. A failed task forwards
 * the task's error, and a parse exception becomes onFail with code 10067.
 */
package com.obmero.sdk.realname;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.model.JsonResponse;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

import org.json.JSONObject;

class RealNameAuthHandler implements SdkTask.TaskCallback<JsonResponse> {
    final DomiSDKRealNameManager manager;
    final DomiSDKRealNameInfoCallback callback;

    RealNameAuthHandler(DomiSDKRealNameManager mgr, DomiSDKRealNameInfoCallback cb) {
        this.manager = mgr;
        this.callback = cb;
    }

    @Override
    public void onResult(TaskResult<JsonResponse> result) {
        // Returning here also skips both analytics events, so nothing is logged when no callback
        // is given.
        if (null == callback) {
            return;
        }
        if (result.isSuccess()) {
            try {
                JSONObject json = result.getData().getJsonObject();
                JSONObject state = json.getJSONObject("state");
                int code = state.getInt("code");
                String msg = state.optString("msg");
                // These defaults survive only when data is blank; a non-blank data field replaces
                // both values below.
                int waitSec = 0;
                String birthday = "0000-00-00";
                String data = json.optString("data");
                if (!StringUtil.isBlank(data)) {
                    JSONObject retData = new JSONObject(data);
                    waitSec = retData.optInt("waitSec");
                    // optString gives an empty string when birthday is missing, so data like
                    // {"waitSec":10} yields waitSec 10 and birthday "", not the placeholder; the
                    // query handler would throw in the same case.
                    birthday = retData.optString("birthday");
                }
                // The failure event is logged for every non-zero code, unknown ones included, and
                // before the callback runs, so it is recorded even if the callback throws.
                if (code != 0) {
                    DomiSDKEvents.logCustomEvent("realname_auth_failed",
                            new AuthFailedEventParams(this, code, msg ,waitSec));
                }
                if (code == 0) { // 实名认证成功
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.Verified, birthday));
                    // This event comes after onSuccess, so if the caller's onSuccess throws, it is
                    // never logged and the catch sends onFail instead.
                    DomiSDKEvents.logCustomEvent("realname_auth_succ", new AuthSuccessEventParams(this, birthday));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeNotAuthentication) { // 未实名认证
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.NotAuthentication, waitSec, msg));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeVerifying) { // 实名认证中
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.Verifying, waitSec, msg));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeVerifyFailed) { // 实名认证失败
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.VerifyFailed, waitSec, msg));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeOverTimes) { // 实名认证失败次数过多
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.VerifyFailedOverTimes, waitSec, msg));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeIDIllegal) { // 身份证号非法
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.IDIllegal, waitSec, msg));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeIDEXIST) { // 用户已绑定身份证

                    // This constructor keeps only the birthday, so waitSec and msg from the
                    // response are not passed to the caller.
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.IDExist, birthday));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeSysBusy) { // 系统繁忙
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.SysBusy, waitSec, msg));

                } else  {
                    // Any unmatched code, such as 5025, is reported as UnDefined along with its
                    // waitSec and msg.
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.UnDefined, waitSec, msg));

                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("realnameAuthentication--Exception:" + e);
                // The code 10067 tells an error from this submission apart from the query
                // handler's 10066.
                callback.onFail(DomiSDKError.newBuilder(10067)
                        .setMessage("Inner Error")
                        .build());
            }
        } else {
            callback.onFail(result.getError());
        }
    }
}
