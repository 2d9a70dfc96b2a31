package com.obmero.sdk.login.wechat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.base.util.LogUtil;
import com.obmero.sdk.task.SdkTask;

import h.b.a.d_2;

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
    public void onActivityResumed(@d_2 Activity activity) {
        LogUtil.d("WeChatLoginTask---onActivityResumed："+activity.getLocalClassName());
        if(((Activity )startInfo.getContext()).getLocalClassName().equals(activity.getLocalClassName())){
            this.listener.complete(new WeChatLoginManager.LoginResult(null, null, true));
            WeChatLoginManager.curApp.unregisterActivityLifecycleCallbacks(this);
        }

    }
    @Override
    public void onActivityCreated(@d_2 Activity activity, Bundle savedInstanceState) { }
    @Override
    public void onActivityStarted(@d_2 Activity activity) { }

    @Override
    public void onActivityPaused(@d_2 Activity activity) { }

    @Override
    public void onActivityStopped(@d_2 Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(@d_2 Activity activity, @d_2 Bundle outState) { }
    @Override
    public void onActivityDestroyed(@d_2 Activity activity) { }
}
