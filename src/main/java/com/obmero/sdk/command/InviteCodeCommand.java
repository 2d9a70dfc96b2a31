/*
 * Requests a new invite code. execute sends one InviteService call, built with the shared headers,
 * through NetworkClient. InviteCodeCallback then completes the task with the code string or fails
 * it.
 */
package com.obmero.sdk.command;

import com.base.network.HeaderManager;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.net.service.InviteService;
import com.obmero.sdk.task.TaskStartInfo;

public class InviteCodeCommand extends BasePlatformCommand<TaskStartInfo, String> {

    @Override
    protected void execute(TaskStartInfo o, TaskCompletion callback) {

        // execute returns at once; the task finishes only when InviteCodeCallback calls the
        // completion.
        NetworkClient.getInstance().enqueue(HostConfig.getInviteApi().create(InviteService.class)
                .build(HeaderManager.getInstance().getHeadersMap()), new InviteCodeCallback(this, callback), 1);

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    protected boolean handleError(TaskStartInfo o, DomiSDKError error) {
        return false;
    }
}
