/*
 * Finishes a VisitorLoginTask once the server lookup for a visitor id bound to this device
 * returns. It writes the chosen id into the task, persists it together with the lookup-done flag,
 * and completes the task with a VisitorInfo. A lookup error fails the task unchanged.
 */
package com.obmero.sdk.auth.visitor;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.FindVisitorCmd;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

class FindVisitorCallback implements FindVisitorCmd.FindVisitorListener {

    final VisitorLoginManager.VisitorLoginTask outer;
    final TaskStartInfo context;
    final SdkTask.TaskCompletion listener;

    FindVisitorCallback(VisitorLoginManager.VisitorLoginTask findTouristTask, TaskStartInfo loginArguments, SdkTask.TaskCompletion completion) {
        outer = findTouristTask;
        context = loginArguments;
        listener = completion;
    }

    @Override
    public void onFailure(DomiSDKError domiSDKError) {
        listener.fail(domiSDKError);
    }

    @Override
    public void onSuccess(String uuid) {
        LogUtil.d("CmdFindTourist---onSuccess:" + uuid);
        // A blank id from the server is replaced by a freshly generated one, so the task still
        // completes with an id.
        if (StringUtil.isBlank(uuid)) {
            outer.visitorUuid = outer.generateUuid();
        } else {
            outer.visitorUuid = uuid;
        }
        PreferencesUtil.putString(context.getContext(), "login_visitor_uuid", outer.visitorUuid);
        // With this flag set, later logins that find no stored uuid generate one locally instead
        // of asking the server again.
        PreferencesUtil.putBoolean(context.getContext(), "is_find_visitor_id", true);
        VisitorLoginManager.VisitorInfo visitorInfo = new VisitorLoginManager.VisitorInfo(outer.visitorUuid);
        listener.complete(visitorInfo);

    }
}
