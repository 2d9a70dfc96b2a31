/*
 * Requests an email auth code for the address in an EmailAuthRequest. execute hands the email to
 * sendEmailAuthCode, which builds a JSON body, stops if that body is blank, and otherwise posts it
 * to the email server with the shared headers. EmailAuthCodeCallback then finishes the task.
 * Errors while building the body fail the task with 10059 in the client domain before any request
 * is sent.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.EmailAuthRequest;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.EmailAuthApi;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

import org.json.JSONObject;

public class EmailAuthCodeCmd extends BasePlatformCommand<EmailAuthRequest, String> {
    @Override
    public String getTaskName() {
        return null;
    }

    @Override
    protected boolean handleError(EmailAuthRequest emailAuthRequest, DomiSDKError mPayError) {
        return false;
    }

    /**
     * Returns null when the callback is null or when building fails. In the failing case the
     * callback has already been failed, so the caller must only stop and not report again.
     */
    private String buildRequestBody(final String email, final SdkTask<EmailAuthRequest, String>.TaskCompletion callback) {

        String requestBody = null;
        try {
            if (callback != null) {
                JSONObject params = new JSONObject();

                params.put("email", email);
                // The timestamp is in whole seconds; for example, currentTimeMillis 12,345,678
                // gives 12,345.
                params.put("timestamp", System.currentTimeMillis() / 1000);
                // This runs before toString, so the body reflects params as this call leaves them.
                WebUtil.encryptSHA256(params);
                requestBody = params.toString();
                if (TextUtils.isEmpty(requestBody)) {
                    callback.fail(DomiSDKError.newBuilder(10059)
                            .errorKey("fetchEmailAuthCodeNetworkError")
                            .cause(new Exception("requestBody is null"))
                            .domain("SDKErrorDomainSDKClient")
                            .build());
                    return requestBody;
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.fail(DomiSDKError.newBuilder(10059)
                        .errorKey("fetchEmailAuthCodeNetworkError")
                        .cause(e)
                        .domain("SDKErrorDomainSDKClient")
                        .build());
            }
        }

        return requestBody;
    }

    @Override
    protected void execute(EmailAuthRequest emailAuthRequest, final SdkTask<EmailAuthRequest, String>.TaskCompletion callback) {
        String email =  emailAuthRequest.getEmail();

        sendEmailAuthCode(email, callback);
    }

    private void sendEmailAuthCode(final String email, final SdkTask<EmailAuthRequest, String>.TaskCompletion callback) {
        String requestBody = buildRequestBody(email, callback);

        // A blank body means either there is no callback or an error was already reported, so
        // returning here avoids a second failure and an empty request.
        if (StringUtil.isBlank(requestBody))
        {
            return;
        }

        ApiCall<ApiResult> call = HostConfig.emailServer().create(EmailAuthApi.class).fetchEmailAuthCode(HeaderManager.getInstance().getHeadersMap(), requestBody);
        NetworkClient.getInstance().enqueue(call, new EmailAuthCodeCallback(this, callback), 1);
    }
}
