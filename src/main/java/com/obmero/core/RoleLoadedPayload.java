package com.obmero.core;

import android.os.Handler;
import android.os.Looper;

import com.base.util.LogUtil;
import com.obmero.authcore.info.DomiSDKRoleInfo;
import com.obmero.sdk.api.model.RoleInfoResponse;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

/**
 * The answer of a role report. A report made before the app init had run (10009) is made again
 * a little later by RoleLoadedTask; other errors are only logged.
 */
class RoleLoadedPayload implements SdkTask.TaskCallback<RoleInfoResponse> {

    static final long RETRY_DELAY_MILLIS = 3000;

    final DomiSDKCore core;
    final DomiSDKRoleInfo info;

    RoleLoadedPayload(DomiSDKCore core, DomiSDKRoleInfo info) {
        this.core = core;
        this.info = info;
    }

    @Override
    public void onResult(TaskResult<RoleInfoResponse> result) {
        if (!result.hasError()) {
            LogUtil.i("onRoleLoaded finish:" + result.getData().getMessage());
        } else if (result.getError().getClientCode() == 10009) {
            new Handler(Looper.getMainLooper()).postDelayed(new RoleLoadedTask(this), RETRY_DELAY_MILLIS);
        } else {
            LogUtil.e("onRoleLoaded error:" + result.getError());
        }
    }
}
