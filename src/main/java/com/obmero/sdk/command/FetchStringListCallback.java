package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Completes CmdFetchStringList with the strings of the answer's data array; errors as the other
 * SDK commands report them (10012 network, 10013 HTTP, 10014 server status or bad data).
 */
class FetchStringListCallback implements NetworkClient.ResponseCallback<ApiResult> {

    final CmdFetchStringList command;
    final SdkTask.TaskCompletion completion;

    FetchStringListCallback(CmdFetchStringList command, SdkTask.TaskCompletion completion) {
        this.command = command;
        this.completion = completion;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
        if (!response.isSuccessful()) {
            completion.fail(DomiSDKError.newBuilder(10013).reason("fetchStringListNetworkError")
                    .subCode(response.code()).detail(response.bodyText())
                    .domain("SDKErrorDomainSDKServer").build());
            return;
        }
        if (!NetworkClient.isSuccess(response.body().getStatus())) {
            completion.fail(DomiSDKError.newBuilder(10014).reason("fetchStringListNetworkError")
                    .subCode(response.body().getStatus().getCode())
                    .detail(response.body().getStatus().getMessage())
                    .domain("SDKErrorDomainSDKServer").build());
            return;
        }
        try {
            JSONArray array = new JSONArray(response.body().getData());
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            completion.complete(list);
        } catch (Exception e) {
            completion.fail(DomiSDKError.newBuilder(10014).reason("fetchStringListParamsParseError")
                    .cause(e).domain("SDKErrorDomainSDKServer").build());
        }
    }

    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable t) {
        completion.fail(DomiSDKError.newBuilder(10012).reason("fetchStringListNetworkError")
                .cause(t).domain("SDKErrorDomainSDKServer").build());
    }
}
