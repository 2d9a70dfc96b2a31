/*
 * Changes the password of an email account. execute hands the email, new password and code to
 * sendModifyRequest, which builds a signed JSON body. If the body is not blank, it enqueues a
 * ModifyEmailPasswordRequest with the shared headers, and EmailPasswordCallback then settles the
 * completion from the reply. Errors while building the body are reported with code 10059 in the
 * client domain, and no request is sent.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.base.util.encrypt.MD5Util;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.EmailAuthRequest;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.network.api.ModifyEmailPasswordRequest;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

import org.json.JSONObject;

public class ModifyEmailPasswordCommand extends BasePlatformCommand<EmailAuthRequest, String> {
    @Override
    public String getTaskName() {
        return null;
    }

    @Override
    protected boolean handleError(EmailAuthRequest in, DomiSDKError error) {
        return false;
    }

    @Override
    protected void execute(EmailAuthRequest in, SdkTask<EmailAuthRequest, String>.TaskCompletion completion) {
        sendModifyRequest(in.getEmail(), in.getPassword(), in.getCode(), completion);
    }

    private void sendModifyRequest(String email, String password, String code, SdkTask<EmailAuthRequest, String>.TaskCompletion callback) {
        String requestBody = buildModifyBody(email, password, code, callback);
        // A null body means there was no completion or a build error has already been reported, so
        // nothing is sent and nothing more is reported.
        if (!StringUtil.isBlank(requestBody)) {
            NetworkClient.getInstance().enqueue(HostConfig.getApiBuilder().request(ModifyEmailPasswordRequest.class).build(HeaderManager.getInstance().getHeadersMap(), requestBody), new EmailPasswordCallback(this, callback), 1);
        }
    }

    private String buildModifyBody(String email, String password, String code, SdkTask<EmailAuthRequest, String>.TaskCompletion callback) {
        String requestBody = null;
        // With no completion no body is built, so the task neither sends a request nor reports
        // anything.
        if (callback != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("email", email);
                params.put("new_password", MD5Util.getMD5String(email + password));
                params.put("code", code);
                // The timestamp is in whole seconds, so 1234567 ms becomes 1234.
                params.put("timestamp", System.currentTimeMillis() / 1000);
                // This runs on params before toString, so the body reflects whatever it does to
                // the object.
                WebUtil.encryptSHA256(params);
                requestBody = params.toString();
                if (TextUtils.isEmpty(requestBody)) {
                    callback.fail(DomiSDKError.newBuilder(10059).setMessage("modifyPasswordWithEmailNetworkError").setThrowable(new Exception("requestBody is null")).setDomain("SDKErrorDomainSDKClient").build());
                }
            } catch (Exception e) {
                callback.fail(DomiSDKError.newBuilder(10059).setMessage("modifyPasswordWithEmailNetworkError").setThrowable(e).setDomain("SDKErrorDomainSDKClient").build());
            }
        }
        return requestBody;
    }
}
