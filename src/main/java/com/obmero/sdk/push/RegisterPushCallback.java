/*
 * Receives the TPush registration outcome and forwards it to the manager's init callback, posting
 * PushSuccessTask or PushFailTask through ThreadUtil.runOnMainThread.
 */
package com.obmero.sdk.push;

import com.base.util.LogUtil;
import com.base.util.ThreadUtil;
import com.tencent.android.tpush.XGIOperateCallback;

class RegisterPushCallback implements XGIOperateCallback {
    RegisterPushCallback(DomiSDKPushManager pushManager) {
        manager = pushManager;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        LogUtil.i("TPush---推送注册成功：" + data);
        // Success is sent only if a callback is set and none was sent before; with no callback yet
        // the flag stays false, so setOnPushInitCallback can deliver the token later.
        if (null != manager.callback && !manager.hadInitCallback) {
            manager.hadInitCallback = true;
            ThreadUtil.runOnMainThread(new PushSuccessTask(this, data));
        }
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        LogUtil.e("TPush---推送注册失败，错误码：" + errCode + ",错误信息：" + msg);
        if (null != manager.callback) {
            ThreadUtil.runOnMainThread(new PushFailTask(this, errCode, msg));
        }
    }

    final DomiSDKPushManager manager;
}
