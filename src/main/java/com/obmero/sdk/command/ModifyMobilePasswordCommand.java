/*
 * Changes the password of a phone-number account. execute passes phone, new password and code to
 * sendModifyRequest, which builds a signed JSON body. When the body is not blank, it enqueues a
 * ModifyMobilePasswordRequest with the shared headers, and ModifyMobilePasswordCallback settles
 * the completion from the reply. Errors while building the body fail with code 10059 in the client
 * domain, and no request is sent.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.base.util.encrypt.MD5Util;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.MobileAuthRequest;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.network.api.ModifyMobilePasswordRequest;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

import org.json.JSONObject;

public class ModifyMobilePasswordCommand extends BasePlatformCommand<MobileAuthRequest, String> {
    @Override
    public String getTaskName() {
        return null;
    }

    @Override
    protected boolean handleError(MobileAuthRequest in, DomiSDKError error) {
        return false;
    }

    @Override
    protected void execute(MobileAuthRequest in, SdkTask<MobileAuthRequest, String>.TaskCompletion completion) {
        sendModifyRequest(in.getPhoneNumber(), in.getPassword(), in.getCode(), completion);
    }

    private void sendModifyRequest(String phone, String password, String code, SdkTask<MobileAuthRequest, String>.TaskCompletion callback) {
        String requestBody = buildModifyBody(phone, password, code, callback);
        // A null body means there was no completion or a build error has already been reported, so
        // the request is skipped with nothing further reported.
        if (!StringUtil.isBlank(requestBody)) {
            NetworkClient.getInstance().enqueue(HostConfig.getApiBuilder().request(ModifyMobilePasswordRequest.class).build(HeaderManager.getInstance().getHeadersMap(), requestBody), new ModifyMobilePasswordCallback(this, callback), 1);
        }
    }

    private String buildModifyBody(String phone, String password, String code, SdkTask<MobileAuthRequest, String>.TaskCompletion callback) {
        String requestBody = null;
        // With no completion no body is built, so nothing is sent and nothing is reported.
        if (callback != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("phone_number", phone);
                // The phone number goes in front of the password before hashing: phone 555 with
                // password pw gives the MD5 of "555pw".
                params.put("new_password", MD5Util.getMD5String(phone + password));
                params.put("code", code);
                // The timestamp is in whole seconds: 1234567 ms becomes 1234.
                params.put("timestamp", System.currentTimeMillis() / 1000);
                // This runs on params before toString, so the serialized body is taken after it.
                WebUtil.encryptSHA256(params);
                requestBody = params.toString();
                if (TextUtils.isEmpty(requestBody)) {
                    callback.fail(DomiSDKError.newBuilder(10059).setMessage("modifyPasswordWithMobileNetworkError").setThrowable(new Exception("requestBody is null")).setDomain("SDKErrorDomainSDKClient").build());
                }
            } catch (Exception e) {
                callback.fail(DomiSDKError.newBuilder(10059).setMessage("modifyPasswordWithMobileNetworkError").setThrowable(e).setDomain("SDKErrorDomainSDKClient").build());
            }
        }
        return requestBody;
    }
}
