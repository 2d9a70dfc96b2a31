/*
 * Asks the server to send an SMS auth code to a phone number. execute takes the number from the
 * request, buildMobileAuthBody turns it into a signed JSON body, and requestMobileAuthCode
 * enqueues the call with a MobileAuthCodeCallback that finishes the task. When the body can't be
 * built, the task completion is failed inside the builder. The blank result then tells
 * requestMobileAuthCode to stop before any network call.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.MobileAuthRequest;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.MobileAuthCodeApi;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

import org.json.JSONObject;

public class FetchMobileAuthCodeAction extends BasePlatformCommand<MobileAuthRequest, String> {

    public FetchMobileAuthCodeAction() {
    }


    /**
     * 让服务器给手机发送短信
     *
     * @param phoneNum 手机号码
     * @param callback 回调
     */
    private void requestMobileAuthCode(String phoneNum, SdkTask<MobileAuthRequest, String>.TaskCompletion callback) {
        String reqBody = buildMobileAuthBody(phoneNum, callback);
        // A blank result means there was no callback or the body could not be built; in the
        // failure cases the callback was already failed, so returning here avoids sending an empty
        // request or reporting twice.
        if (StringUtil.isBlank(reqBody)) {
            return;
        }
        // Headers are read from the shared HeaderManager at call time; the response goes to
        // MobileAuthCodeCallback, which holds this action and the same completion.
        NetworkClient.getInstance().enqueue(HostConfig.forAuthCode()
                .create(MobileAuthCodeApi.class)
                .getMobileAuthCode(HeaderManager.getInstance().getHeadersMap(), reqBody),
                new MobileAuthCodeCallback(this, callback), 1);
    }

    /**
     * 待获取手机验证码的请求体
     *
     * @param phoneNum 本次发送短信的手机号
     * @param callback 回调
     * @return 请求体，失败时为 null
     */
    private String buildMobileAuthBody(String phoneNum, SdkTask<MobileAuthRequest, String>.TaskCompletion callback) {
        // Stays null when callback is null, so no request goes out without a completion to report
        // to.
        String reqBody = null;
        if (callback != null) {
            try {
                JSONObject jo_main = new JSONObject();
                jo_main.put("phone_number", phoneNum);
                // Seconds since the epoch, by integer division: 12345678 ms gives 12345.
                jo_main.put("timestamp", System.currentTimeMillis() / 1000);
                // Runs on the finished object just before serialization, so any field it adds or
                // changes is part of the sent body.
                WebUtil.encryptSHA256(jo_main);
                reqBody = jo_main.toString();
                // Fails the task with client error 10059 but still returns the empty string; the
                // caller's blank check then stops the request.
                if (TextUtils.isEmpty(reqBody)) {
                    callback.fail(DomiSDKError.newBuilder(10059)
                            .reason("getMobileAuthCodeNetworkError")
                            .cause(new Exception("requestBody is null"))
                            .domain("SDKErrorDomainSDKClient")
                            .build());
                }
            } catch (Exception ex) {
                // JSON or signing errors become the cause of the same 10059 client error, and
                // reqBody stays null.
                callback.fail(DomiSDKError.newBuilder(10059)
                        .reason("getMobileAuthCodeNetworkError")
                        .cause(ex)
                        .domain("SDKErrorDomainSDKClient")
                        .build());
            }
        }
        return reqBody;
    }


    @Override
    protected void execute(MobileAuthRequest request, SdkTask<MobileAuthRequest, String>.TaskCompletion callback) {
        // Only the phone number is taken from the request.
        requestMobileAuthCode(request.getPhoneNumber(), callback);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    protected boolean handleError(MobileAuthRequest request, DomiSDKError error) {
        return false;
    }
}
