package com.obmero.sdk.command;

import com.base.network.HeaderManager;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.model.IdCardResponse;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.VerifyIdCardApi;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.TaskStartInfo;

import org.json.JSONObject;

/**
 * Reads the id card info (birthday) verified for the logged-in account from the id-card host.
 */
@Deprecated
public class IdCardInfoCommand extends BasePlatformCommand<TaskStartInfo, IdCardResponse> {

    @Override
    protected void execute(TaskStartInfo info, TaskCompletion callback) {
        String reqBody;
        try {
            JSONObject jo_main = new JSONObject();
            jo_main.put("timestamp", System.currentTimeMillis() / 1000);
            WebUtil.encryptSHA256(jo_main);
            reqBody = jo_main.toString();
        } catch (Exception ex) {
            callback.fail(DomiSDKError.newBuilder(10063)
                    .reason("fetchIdCardInfoNetworkError")
                    .cause(ex)
                    .domain("SDKErrorDomainSDKClient")
                    .build());
            return;
        }
        NetworkClient.getInstance().enqueue(HostConfig.forIdCard()
                        .create(VerifyIdCardApi.class)
                        .fetchIdCardInfo(HeaderManager.getInstance().getHeadersMap(), reqBody),
                new IdCardInfoCallback(this, callback), 1);
    }
}
