/*
 * Turns the real-name status response into a call on DomiSDKRealNameInfoCallback. The response's
 * state.code picks a DomiSDKRealNameStatus by comparison with the manager's server code constants.
 * When the optional data field is not blank it is parsed as JSON: code 0 and the ID-exists code
 * read a birthday from it, and the other branches read waitSec. Every code, known or unknown, ends
 * in onSuccess; onFail happens only when the task failed or parsing threw, the latter reported as
 * code 10066.
 */
package com.obmero.sdk.realname;

import com.base.util.StringUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.model.JsonResponse;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

import org.json.JSONObject;

class QueryRealNameInfoHandler implements SdkTask.TaskCallback<JsonResponse> {
    final DomiSDKRealNameManager manager;
    final DomiSDKRealNameInfoCallback callback;

    QueryRealNameInfoHandler(DomiSDKRealNameManager mgr, DomiSDKRealNameInfoCallback cb) {
        this.manager = mgr;
        this.callback = cb;
    }

    @Override
    public void onResult(TaskResult<JsonResponse> result) {
        // With no callback the response is ignored without being parsed.
        if (null == callback) {
            return;
        }

        if (result.isSuccess()) {
            try {
                JSONObject json = result.getData().getJsonObject();
                // getJSONObject and getInt throw when state or code is missing, which leads to
                // onFail with code 10066.
                JSONObject state = json.getJSONObject("state");
                int code = state.getInt("code");
                // optString gives an empty string when msg is absent, so msg is never null here.
                String msg = state.optString("msg");
                if (code == 0) { // 已实名认证
                    // optString gives an empty string when data is absent, so the blank check
                    // skips parsing and the placeholder birthday remains.
                    String data = json.optString("data");
                    String birthday = "0000-00-00";
                    if (!StringUtil.isBlank(data)) {
                        JSONObject retData = new JSONObject(data);
                        // getString is strict: if data exists but has no birthday, this throws and
                        // the caller gets onFail rather than the placeholder.
                        birthday = retData.getString("birthday");
                    }
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.Verified, birthday));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeNotAuthentication) { // 未实名认证
                    String data = json.optString("data");
                    // optInt gives 0 when waitSec is missing, so both a blank data field and a
                    // data field without waitSec yield 0.
                    int waitSec = 0;
                    if (!StringUtil.isBlank(data)) {
                        JSONObject retData = new JSONObject(data);
                        waitSec = retData.optInt("waitSec");
                    }
                    // From here on the server msg is passed through, unlike the Verified branch,
                    // where that constructor leaves msg null.
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.NotAuthentication, waitSec, msg));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeVerifying) { // 实名认证中
                    String data = json.optString("data");
                    int waitSec = 0;
                    if (!StringUtil.isBlank(data)) {
                        JSONObject retData = new JSONObject(data);
                        waitSec = retData.optInt("waitSec");
                    }
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.Verifying, waitSec, msg));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeVerifyFailed) { // 实名认证失败
                    String data = json.optString("data");
                    int waitSec = 0;
                    if (!StringUtil.isBlank(data)) {
                        JSONObject retData = new JSONObject(data);
                        waitSec = retData.optInt("waitSec");
                    }
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.VerifyFailed, waitSec, msg));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeOverTimes) { // 实名认证失败次数过多
                    String data = json.optString("data");
                    int waitSec = 0;
                    if (!StringUtil.isBlank(data)) {
                        JSONObject retData = new JSONObject(data);
                        waitSec = retData.optInt("waitSec");
                    }
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.VerifyFailedOverTimes, waitSec, msg));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeIDIllegal) { // 身份证号非法
                    String data = json.optString("data");
                    int waitSec = 0;
                    if (!StringUtil.isBlank(data)) {
                        JSONObject retData = new JSONObject(data);
                        waitSec = retData.optInt("waitSec");
                    }
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.IDIllegal, waitSec, msg));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeIDEXIST) { // 用户已绑定身份证
                    // Reads data like the code 0 branch, so the same strict birthday lookup
                    // applies; this constructor drops the server msg and reports waitSec as 0.
                    String data = json.optString("data");
                    String birthday = "0000-00-00";
                    if (!StringUtil.isBlank(data)) {
                        JSONObject retData = new JSONObject(data);
                        birthday = retData.getString("birthday");
                    }
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.IDExist, birthday));

                } else if (code == DomiSDKRealNameManager.ServerStateCodeSysBusy) { // 系统繁忙
                    // Reached for state code 1022.
                    String data = json.optString("data");
                    int waitSec = 0;
                    if (!StringUtil.isBlank(data)) {
                        JSONObject retData = new JSONObject(data);
                        waitSec = retData.optInt("waitSec");
                    }
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.SysBusy, waitSec, msg));

                } else {
                    // Any code not compared above lands here; for example 5025, the manager's
                    // addiction-control constant, is never checked, so it reports UnDefined.
                    String data = json.optString("data");
                    int waitSec = 0;
                    if (!StringUtil.isBlank(data)) {
                        JSONObject retData = new JSONObject(data);
                        waitSec = retData.optInt("waitSec");
                    }
                    callback.onSuccess(new DomiSDKRealNameInfo(
                            DomiSDKRealNameInfo.DomiSDKRealNameStatus.UnDefined, waitSec, msg));
                }
            } catch (Exception e) {
                // The catch also covers exceptions thrown inside the caller's onSuccess, so such
                // an exception is followed by an onFail call.
                e.printStackTrace();
                callback.onFail(DomiSDKError.newBuilder(10066)
                        .setMessage("Inner Error")
                        .build());
            }
        } else {
            // Passes the task framework's error through unchanged, with no remapping.
            callback.onFail(result.getError());
        }
    }
}
