/*
 * Result handler for the forced dialog's allow button: finishing reports straight to the callback,
 * while a result starts a loop request.
 */
package com.base.permission.ask;

import com.base.permission.PermissionFactory;
import com.base.permission.bridging.mutual.BasePermissionMutual;
import com.base.permission.inteface.PermissionCallback;

import java.util.List;

class DialogRetryCallback implements PermissionCallback {
    final ForcePositiveClickListener listener;

    DialogRetryCallback(ForcePositiveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        listener.callback.onFinishPermissionAsk();
    }

    @Override
    public void onPermissionsResult(List<String> deniedPermissions) {
        // Uses the ask type captured when the dialog was built, not re-read from the mutual,
        // together with the mutual's current permissions; the loop mutual then reports to the same
        // callback.
        BasePermissionMutual mutual = PermissionFactory.createLoopMutual(listener.context, listener.askType,
                listener.dialogHandler.getMutual().getPermissions());
        mutual.loopRequestPermission(listener.context, listener.callback);
    }
}
