/*
 * Requests the permissions from the system with no explanatory dialog; LoopAfterGrantCallback then
 * hands the result on to a loop request.
 */
package com.base.permission.ask;

import android.content.Context;

import com.base.permission.PermissionRequester;
import com.base.permission.PermissionState;
import com.base.permission.inteface.IPermRequestCallBack;

/**
 * 不用在Dialog中弹出申请权限(不处理一直拒绝的权限)
 */
public class DirectAskHandler extends BaseAskHandler {

    @Override
    public void requestAsk(final Context context, final IPermRequestCallBack callback) {
        // The state is read before the request so the callback can pass it to
        // PermissionUtil.setState afterwards.
        PermissionState bean = getMutual().getBean();
        PermissionRequester.request(context, getMutual().getPermissions(), new LoopAfterGrantCallback(this,callback,bean,context));
    }

}
