/*
 * Pre-processing before a permission request: askPermission uses the mutual given to setMutual to
 * choose one of three paths. It can hand over to the subclass's requestAsk, show
 * PermissionManager's permission dialog, or end the request through the callback. setMutual must
 * be called before askPermission, since mutual is read without a null check.
 */
package com.base.permission.ask;

import android.content.Context;

import com.base.permission.PermissionManager;
import com.base.permission.PermissionUtil;
import com.base.permission.bridging.mutual.BasePermissionMutual;
import com.base.permission.bridging.mutual.ForcePermissionMutual;
import com.base.permission.inteface.IPermRequestCallBack;
import com.base.permission.inteface.IPermRequestCallBackExt;
import com.base.permission.inteface.PermissionAsker;

/**
 * 申请权限前的预处理
 */
public abstract class BaseAskHandler implements PermissionAsker {
    private BasePermissionMutual mutual;

    public BasePermissionMutual getMutual() {
        return mutual;
    }

    @Override
    public void askPermission(final Context context, final IPermRequestCallBack callback) {
        // The subclass asks only when shouldShowRationale returns true for the mutual's
        // permissions; otherwise the branches below decide.
        if (PermissionUtil.shouldShowRationale(context, mutual.getPermissions())) {
            requestAsk(context, callback);
        } else {
            int askType = mutual.getAskType();
            // A ForcePermissionMutual always goes to the dialog, whatever its ask type; any other
            // mutual does so only when its ask type is 4.
            if (mutual instanceof ForcePermissionMutual) {
                PermissionManager.showPermissionDialog(context, getMutual(), callback);
            } else if (askType == 4) {
                PermissionManager.showPermissionDialog(context, getMutual(), callback);
            } else {
                // Extended callbacks get onCancel, plain ones onFinishPermissionAsk, never both.
                if (callback instanceof IPermRequestCallBackExt) {
                    ((IPermRequestCallBackExt) callback).onCancel();
                } else {
                    callback.onFinishPermissionAsk();
                }
            }
        }
    }

    @Override
    public void setMutual(BasePermissionMutual mutual) {
        this.mutual = mutual;
    }
}
