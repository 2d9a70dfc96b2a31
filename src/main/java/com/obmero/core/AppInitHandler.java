/*
 * Completes the app-init task started by DomiSDKCore.appInit by logging only. An error logs its
 * client message, and success logs the data's result. It changes no state and calls no callback.
 */
package com.obmero.core;

import com.base.util.LogUtil;
import com.obmero.sdk.model.AppInitResult;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

/**
 * 类 名：AppInitHandler
 */

class AppInitHandler implements SdkTask.TaskCallback<AppInitResult> {

    final DomiSDKCore core;

    AppInitHandler(DomiSDKCore core){
        this.core = core;
    }

    @Override
    public void onResult(TaskResult<AppInitResult> result) {

        if (result.hasError()){
            LogUtil.e("testLog appinit error:" + result.getError().getClientMessage());
        } else {
            LogUtil.i("testLog appinit finish:" + result.getData().getResult());
        }
    }
}
