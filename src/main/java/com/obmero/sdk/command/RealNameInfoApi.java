package com.obmero.sdk.command;

import com.base.network.HeaderManager;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.model.JsonResponse;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.net.service.RealNameService;
import com.obmero.sdk.task.TaskStartInfo;

import org.json.JSONObject;

/**
 * Queries the logged-in account's real-name state. The task completes with the whole answer, as
 * RealNameAuthApi does, through the same response handler.
 */
public class RealNameInfoApi extends BasePlatformCommand<TaskStartInfo, JsonResponse> {

    @Override
    protected void execute(TaskStartInfo info, TaskCompletion callback) {
        String requestBody;
        try {
            JSONObject requestObj = new JSONObject();
            requestObj.put("version", 1);
            requestObj.put("timestamp", System.currentTimeMillis() / 1000);
            WebUtil.encryptSHA256(requestObj);
            requestBody = requestObj.toString();
        } catch (Exception e) {
            callback.fail(DomiSDKError.newBuilder(10066)
                    .description("queryRealnameInfoNetworkError")
                    .cause(e)
                    .domain("SDKErrorDomainSDKClient")
                    .build());
            return;
        }
        NetworkClient.getInstance().enqueue(HostConfig.getRealNameApi().create(RealNameService.class)
                        .query(HeaderManager.getInstance().getHeadersMap(), requestBody),
                new RealnameAuthResponseHandler(null, callback), 1);
    }
}
