/*
 * Sends a GET to the FetchStringListRequest service with the shared header map and no body.
 * FetchStringListCallback receives the response and completes the task, whose result type is a
 * list of strings.
 */
package com.obmero.sdk.command;

import com.base.network.HeaderManager;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.FetchStringListRequest;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.TaskStartInfo;

import java.util.List;

public class CmdFetchStringList extends BasePlatformCommand<TaskStartInfo, List<String>> {

    @Override
    public String getCommandName() {
        return null;
    }

    @Override
    protected void executeCommand(TaskStartInfo request, TaskCompletion completion) {
        NetworkClient.getInstance().enqueue(
                HostConfig.getBuilder().service(FetchStringListRequest.class)
                        .headers(HeaderManager.getInstance().getHeadersMap()),
                new FetchStringListCallback(this, completion), 1);
    }

    /**
     * Returns false for every request and error pair.
     */
    @Override
    protected boolean checkError(TaskStartInfo taskStartInfo, DomiSDKError domiSDKError) {
        return false;
    }
}
