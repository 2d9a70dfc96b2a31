/*
 * Logs the account out by sending a GET to the LogoutRequest service with the shared header map.
 * LogoutAccountCallback receives the reply. On success it clears local session state on the main
 * thread and completes the task with the response's finish message.
 */
package com.obmero.sdk.command;

import android.content.Context;

import com.base.network.HeaderManager;
import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.LogoutRequest;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.TaskStartInfo;

public class CmdLogout extends BasePlatformCommand<TaskStartInfo, String> {

    @Override
    public String getCommandName() {
        return null;
    }

    @Override
    protected void executeCommand(TaskStartInfo request, TaskCompletion completion) {
        LogUtil.e("testLog CmdLogout start");
        requestLogout(request.getContext(), completion);
    }


    /**
     * The context is handed to the callback so the cleanup step can read SdkInfo settings with it.
     */
    private void requestLogout(final Context context, final TaskCompletion completion) {
        NetworkClient.getInstance().enqueue(
                HostConfig.getBuilder().service(LogoutRequest.class)
                        .headers(HeaderManager.getInstance().getHeadersMap()),
                new LogoutAccountCallback(this, context, completion),
                1);

    }

    @Override
    protected boolean checkError(TaskStartInfo taskStartInfo, DomiSDKError domiSDKError) {
        return false;
    }
}
