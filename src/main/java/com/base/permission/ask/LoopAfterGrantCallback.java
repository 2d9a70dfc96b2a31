/*
 * Result handler for DirectAskHandler's system request. onFinish reports straight to the caller's
 * callback. onPermissionsResult first applies the state captured before the request. It then
 * builds a loop mutual from the handler's current ask type and permissions and lets it continue
 * with the same callback.
 */
package com.base.permission.ask;

import android.content.Context;

import com.base.permission.PermissionFactory;
import com.base.permission.PermissionState;
import com.base.permission.PermissionUtil;
import com.base.permission.bridging.mutual.BasePermissionMutual;
import com.base.permission.inteface.IPermRequestCallBack;
import com.base.permission.inteface.PermissionCallback;

import java.util.List;

class LoopAfterGrantCallback implements PermissionCallback {
    final DirectAskHandler handler;
    final IPermRequestCallBack callback;
    final PermissionState bean;
    final Context context;


    LoopAfterGrantCallback(DirectAskHandler handler, IPermRequestCallBack callback, PermissionState bean, Context context) {
        this.handler = handler;
        this.callback = callback;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void onFinish() {
        callback.onFinishPermissionAsk();
    }

    @Override
    public void onPermissionsResult(List<String> deniedPermissions) {
        // setState runs before the loop mutual is created, and the list argument is not read.
        PermissionUtil.setState(bean);
        BasePermissionMutual mutual = PermissionFactory.createLoopMutual(context, handler.getMutual().getAskType(), handler.getMutual().getPermissions());
        mutual.loopRequestPermission(context, callback);
    }
}
