/*
 * Sends an ID card number and real name to the ID card host for verification. execute builds a
 * signed JSON body with buildVerifyIdCardBody, stops if it is blank, and otherwise enqueues the
 * call with a VerifyIdCardCallback that finishes the task. The builder reports build failures on
 * the completion as client error 10062 itself. That leaves execute only the blank check to stop
 * the request. handleError never absorbs an error.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.model.RealNameAuthRequest;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.VerifyIdCardApi;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

import org.json.JSONObject;

@Deprecated
public class VerifyIdCardCommand extends BasePlatformCommand<RealNameAuthRequest, String> {

    @Override
    protected void execute(RealNameAuthRequest request, SdkTask<RealNameAuthRequest, String>.TaskCompletion callback) {
        String reqBody = buildVerifyIdCardBody(request.getIdCardNum(), request.getRealName(), callback);
        // Blank covers the null returned when there is no callback or after an exception, and an
        // empty body already reported; no request goes out in these cases.
        if (StringUtil.isBlank(reqBody)) {
            return;
        }
        // Headers are read at call time; the callback holds this command and the same completion.
        NetworkClient.getInstance().enqueue(HostConfig.forIdCard()
                .create(VerifyIdCardApi.class)
                .verifyIdCard(HeaderManager.getInstance().getHeadersMap(), reqBody),
                new VerifyIdCardCallback(this, callback), 1);
    }

    /**
     * 验证身份证的内容
     *
     * @param idCardNum   身份证号
     * @param realName    输入真实姓名
     * @param callback 回调
     * @return 请求体，失败时为 null
     */
    private String buildVerifyIdCardBody(String idCardNum, String realName, SdkTask<RealNameAuthRequest, String>.TaskCompletion callback) {
        // Stays null when callback is null, so nothing is sent without a completion to report to.
        String reqBody = null;
        if (callback != null) {
            try {
                JSONObject jo_main = new JSONObject();
                jo_main.put("id_card_num", idCardNum);
                jo_main.put("real_name", realName);
                // Seconds since the epoch: 12345678 ms gives 12345.
                jo_main.put("timestamp", System.currentTimeMillis() / 1000);
                // Runs just before serialization, so any field it adds or changes is part of the
                // sent body.
                WebUtil.encryptSHA256(jo_main);
                reqBody = jo_main.toString();
                // Reports 10062 but still returns the empty string; execute's blank check then
                // stops the request.
                if (TextUtils.isEmpty(reqBody)) {
                    callback.fail(DomiSDKError.newBuilder(10062)
                            .reason("verifyIdCardNetworkError")
                            .cause(new Exception("requestBody is null"))
                            .domain("SDKErrorDomainSDKClient")
                            .build());
                }
            } catch (Exception ex) {
                // JSON or signing errors become the cause of the same 10062 error, and reqBody
                // stays null.
                callback.fail(DomiSDKError.newBuilder(10062)
                        .reason("verifyIdCardNetworkError")
                        .cause(ex)
                        .domain("SDKErrorDomainSDKClient")
                        .build());
            }
        }
        return reqBody;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    protected boolean handleError(RealNameAuthRequest request, DomiSDKError error) {
        // Returning false leaves init errors to SdkInitRunnable, which then fails the task with
        // 10022.
        return false;
    }
}
