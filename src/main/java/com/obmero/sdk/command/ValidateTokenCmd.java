/*
 * Sends the body of a SessionTokenRequest to the token server's validateToken endpoint with the
 * shared headers, and lets ValidateTokenCallback finish the task with the response text or an
 * error.
 */
package com.obmero.sdk.command;

import com.base.network.HeaderManager;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.SessionTokenRequest;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.TokenApi;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

public class ValidateTokenCmd extends SimpleCommand<SessionTokenRequest, String> {
    @Override
    public String getTaskName() {
        return null;
    }

    @Override
    protected boolean handleError(SessionTokenRequest pcr, DomiSDKError mPayError) {
        return false;
    }

    @Override
    protected void execute(SessionTokenRequest request, final SdkTask<SessionTokenRequest, String>.TaskCompletion callback) {
        // No local validation happens; the request's body is handed to validateToken as it is.
        ApiCall<ApiResult> call = HostConfig.tokenServer()
                .create(TokenApi.class)
                .validateToken(HeaderManager.getInstance().getHeadersMap(), request.getBody());
        // The call's result reaches the task only through this callback, which holds the command
        // and the completion.
        NetworkClient.getInstance().enqueue(call, new ValidateTokenCallback(this, callback), 1);
    }
}
