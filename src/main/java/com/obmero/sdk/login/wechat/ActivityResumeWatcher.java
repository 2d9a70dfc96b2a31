/*
 * Watches the app's activity lifecycle while WeChat's authorization screen is open, so that coming
 * back to the activity that started the login ends the task as cancelled, unless a WeChat result
 * handler has already unregistered it. WeChatLoginManager registers it on the Application just
 * before launching WeChat and keeps it in a static field so its result handlers can remove it;
 * once it fires, it unregisters itself.
 */
package com.obmero.sdk.login.wechat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.base.util.LogUtil;
import com.obmero.sdk.task.SdkTask;

import org.jetbrains.annotations.NotNull;

/**
 * 微信登录监听Activity是否重新唤起
 */
class ActivityResumeWatcher implements Application.ActivityLifecycleCallbacks {
    final WeChatLoginManager.WeChatLoginTask task;
    final WeChatLoginManager.LoginStartInfo startInfo;
    final SdkTask.TaskCompletion listener;
    ActivityResumeWatcher(WeChatLoginManager.WeChatLoginTask task, WeChatLoginManager.LoginStartInfo startInfo, SdkTask.TaskCompletion listener){
        this.task = task;
        this.startInfo = startInfo;
        this.listener = listener;
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        LogUtil.d("WeChatLoginTask---onActivityResumed："+activity.getLocalClassName());
        // Matching is by local class name, so another instance of the same activity class also
        // counts. The cast needs the start context to be an Activity, which WeChatLoginTask checks
        // before registering this watcher.
        if(((Activity )startInfo.getContext()).getLocalClassName().equals(activity.getLocalClassName())){
            this.listener.complete(new WeChatLoginManager.LoginResult(null, null, true));
            WeChatLoginManager.curApp.unregisterActivityLifecycleCallbacks(this);
        }

    }
    @Override
    public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) { }
    @Override
    public void onActivityStarted(@NotNull Activity activity) { }

    @Override
    public void onActivityPaused(@NotNull Activity activity) { }

    @Override
    public void onActivityStopped(@NotNull Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) { }
    @Override
    public void onActivityDestroyed(@NotNull Activity activity) { }
}
