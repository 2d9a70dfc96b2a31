/*
 * Completes the SDK init task started by DomiSDKCore.SDKInit. An error is logged and passed to the
 * callback's failure. Success logs the data's result, marks the core initialized through hasInit
 * and hands the callback a newly built DomiSDKInitResult. A null callback still lets hasInit be
 * set.
 */
package com.obmero.core;

import com.base.util.LogUtil;
import com.obmero.authcore.info.DomiSDKInitResult;
import com.obmero.sdk.model.SdkInitResult;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

/**
 * 类 名：SdkInitHandler
 */

class SdkInitHandler implements SdkTask.TaskCallback<SdkInitResult> {

    final DomiSDKCore core;
    final DomiSDKCallback callback;

    SdkInitHandler(DomiSDKCore core, DomiSDKCallback callback){
        this.core = core;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<SdkInitResult> result) {

        if (result.hasError()){
            LogUtil.e("testLog sdkinit error:" + result.getError());
            if (callback != null) {
                callback.failure(result.getError());
            }
        } else {
            LogUtil.i("testLog sdkinit finish:" + result.getData().getResult());

            // Set before the callback runs, so code inside success already sees isHasInit return
            // true.
            this.core.hasInit = true;

            if (callback != null) {
                callback.success(new DomiSDKInitResult());
            }

        }
    }
}
