package com.obmero.sdk.command;

import com.base.network.HeaderManager;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.model.UploadInviteCodeParams;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.net.service.InviteService;

import org.json.JSONObject;

/**
 * Records the invite code the player received; the task completes with the inviter's id.
 */
public class UploadInviteCodeCommand extends BasePlatformCommand<UploadInviteCodeParams, String> {

    @Override
    protected void executeCommand(UploadInviteCodeParams params, TaskCompletion completion) {
        String body;
        try {
            JSONObject json = new JSONObject();
            json.put("invite_code", params.getInviteCode());
            json.put("timestamp", System.currentTimeMillis() / 1000);
            WebUtil.encryptSHA256(json);
            body = json.toString();
        } catch (Exception e) {
            completion.fail(DomiSDKError.newBuilder(10059).setMessage("uploadInviteCodeNetworkError").setCause(e).setDomain("SDKErrorDomainSDKClient").build());
            return;
        }
        ApiCall<ApiResult> call = HostConfig.getInviteApi().create(InviteService.class).upload(HeaderManager.getInstance().getHeadersMap(), body);
        NetworkClient.getInstance().enqueue(call, new UploadResponse(completion), 1);
    }

    @Override
    protected boolean handleNotInitialized(UploadInviteCodeParams params, DomiSDKError error) {
        return false;
    }

    @Override
    public String getTaskName() {
        return "CmdUploadInviteCode";
    }

    static class UploadResponse implements NetworkClient.ResponseCallback<ApiResult> {
        final TaskCompletion completion;

        UploadResponse(TaskCompletion completion) {
            this.completion = completion;
        }

        @Override
        public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
            if (!response.isSuccessful()) {
                completion.fail(DomiSDKError.newBuilder(10013).setMessage("uploadInviteCodeNetworkError").setCode(response.code()).setDetail(response.bodyText()).setDomain("SDKErrorDomainSDKServer").build());
            } else if (!NetworkClient.isSuccess(response.body().getStatus())) {
                completion.fail(DomiSDKError.newBuilder(10014).setMessage("uploadInviteCodeNetworkError").setCode(response.body().getStatus().getCode()).setDetail(response.body().getStatus().getMessage()).setDomain("SDKErrorDomainSDKServer").build());
            } else {
                completion.complete(response.body().getData());
            }
        }

        @Override
        public void onFailure(ApiCall<ApiResult> call, Throwable t) {
            completion.fail(DomiSDKError.newBuilder(10012).setMessage("uploadInviteCodeNetworkError").setCause(t).setDomain("SDKErrorDomainSDKServer").build());
        }
    }
}
