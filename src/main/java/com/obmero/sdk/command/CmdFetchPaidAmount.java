/*
 * Posts the paid amount held by DomiSDKRealNameManager to the FetchPaidAmountRequest service, and
 * FetchPaidAmountCallback finishes the task. The amount is read, copied into
 * DomiSDKRealnamePaidAmountInfo as the query amount, and reset to zero in the manager before the
 * request goes out, so each stored amount is sent once. The JSON body and the shared header map
 * travel with the POST.
 */
package com.obmero.sdk.command;

import com.base.network.HeaderManager;
import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.model.JsonResponse;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.FetchPaidAmountRequest;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.realname.DomiSDKRealNameManager;
import com.obmero.sdk.realname.DomiSDKRealnamePaidAmountInfo;
import com.obmero.sdk.task.TaskStartInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdFetchPaidAmount extends BasePlatformCommand<TaskStartInfo, JsonResponse> {

    @Override
    public String getCommandName() {
        return null;
    }

    @Override
    protected void executeCommand(TaskStartInfo request, TaskCompletion completion) {
        JSONObject jsonObject = new JSONObject();

        int amount = DomiSDKRealNameManager.getInstance().getAmount();
        LogUtil.d("CmdFetchPaidAmount--amount-->" + DomiSDKRealNameManager.getInstance().getAmount());
        DomiSDKRealnamePaidAmountInfo.setQueryAmount(amount);
        // The reset happens before the network call, so a failed request does not restore the
        // amount in the manager.
        DomiSDKRealNameManager.getInstance().setAmount(0);

        try {
            jsonObject.put("amount", amount);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        LogUtil.d("CmdFetchPaidAmount--request: " + jsonObject.toString());
        // 首先构建网络请求
        NetworkClient.getInstance().enqueue(
                HostConfig.postBuilder().service(FetchPaidAmountRequest.class)
                        .body(HeaderManager.getInstance().getHeadersMap(), jsonObject.toString()),
                new FetchPaidAmountCallback(this, completion),
                1);
    }

    /**
     * Reports false for any request and error passed in.
     */
    @Override
    protected boolean checkError(TaskStartInfo taskStartInfo, DomiSDKError domiSDKError) {
        return false;
    }
}
