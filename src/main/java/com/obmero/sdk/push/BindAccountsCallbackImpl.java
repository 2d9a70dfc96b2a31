/*
 * Adapts the TPush operation callback for account upserts to the SDK's OnBindAccountsCallback,
 * posting BindSuccessTask or BindFailTask through ThreadUtil.runOnMainThread.
 */
package com.obmero.sdk.push;

import com.base.util.ThreadUtil;
import com.tencent.android.tpush.XGIOperateCallback;

class BindAccountsCallbackImpl implements XGIOperateCallback {
    BindAccountsCallbackImpl(DomiSDKPushManager pushManager, DomiSDKPushManager.OnBindAccountsCallback callback) {
        manager = pushManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data, int flag) {
        // A null callback means the caller wants no result, so nothing is posted and the push
        // library's data and flag are dropped.
        if (null != callback) {
            ThreadUtil.runOnMainThread(new BindSuccessTask(this));
        }
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        if (null != callback) {
            ThreadUtil.runOnMainThread(new BindFailTask(this, errCode, msg));
        }
    }

    final DomiSDKPushManager manager;
    final DomiSDKPushManager.OnBindAccountsCallback callback;
}
