/*
 * Runs on app resume: notifies JMData, logs an app_resume event with the resumed Activity's local
 * class name, and has UpdateNoticeWindow ensure its notice is shown.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.base.log.JMData;
import com.obmero.sdk.apkupdate.UpdateNoticeWindow;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

public class CmdAppResume extends SdkTask<TaskStartInfo, Object> {

    @Override
    public String getCommandName() {
        return null;
    }

    @Override
    protected void execute(TaskStartInfo request, TaskCompletion completion) {
        JMData.onResume();
        // The cast means the request context must be an Activity.
        String className = ((Activity) request.getContext()).getLocalClassName();
        JMData.onEvent("app_resume", new AppResumeEvent(this, className));

        UpdateNoticeWindow.ensureShown(request.getContext());
    }
}
