/*
 * Submits a real-name check. execute builds a JSON body with ID card number, real name, version 1
 * and a timestamp in seconds, passes it through WebUtil.encryptSHA256, and enqueues a
 * RealNameService call with the shared headers. RealnameAuthResponseHandler handles the outcome.
 * Errors while building the body fail the task with client error 10065 before any request is sent.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.model.JsonResponse;
import com.obmero.sdk.api.model.RealNameAuthRequest;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.net.service.RealNameService;

import org.json.JSONObject;

public class RealNameAuthApi extends BasePlatformCommand<RealNameAuthRequest, JsonResponse> {

    @Override
    protected void execute(RealNameAuthRequest o, TaskCompletion callback) {

        String requestBody = buildRequestBody(o.getIdCardNum(), o.getRealName(), callback);
        // A blank body means buildRequestBody has already failed the task or had no completion to
        // report to, so execute just stops.
        if (StringUtil.isBlank(requestBody)) {
            return;
        }

        NetworkClient.getInstance().enqueue(HostConfig.getRealNameApi().create(RealNameService.class)
                .build(HeaderManager.getInstance().getHeadersMap(), requestBody),
                new RealnameAuthResponseHandler(this, callback), 1);
    }

    private String buildRequestBody(String idCardNum, String realName, TaskCompletion callback) {
        String requestBody = null;
        // With a null completion no body is built and null is returned, so no request goes out.
        if (callback != null) {
            try {
                JSONObject requestObj = new JSONObject();
                requestObj.put("id_card_num", idCardNum);
                requestObj.put("real_name", realName);
                requestObj.put("version", 1);
                // The timestamp is whole seconds, so 12345678 ms becomes 12345.
                requestObj.put("timestamp", System.currentTimeMillis() / 1000);
                // encryptSHA256 gets the object after all fields are in and before toString, so
                // any change it makes to requestObj is part of the sent body.
                WebUtil.encryptSHA256(requestObj);

                requestBody = requestObj.toString();
                if (TextUtils.isEmpty(requestBody)) {
                    DomiSDKError error = DomiSDKError.newBuilder(10065)
                            .description("realnameAuthenticationNetworkError")
                            .cause(new Exception("requestBody is null"))
                            .domain("SDKErrorDomainSDKClient")
                            .build();
                    callback.fail(error);
                }
            } catch (Exception e) {
                DomiSDKError error = DomiSDKError.newBuilder(10065)
                        .description("realnameAuthenticationNetworkError")
                        .cause(e)
                        .domain("SDKErrorDomainSDKClient")
                        .build();
                callback.fail(error);
            }
        }
        return requestBody;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    protected boolean handleError(RealNameAuthRequest o, DomiSDKError error) {
        return false;
    }
}
