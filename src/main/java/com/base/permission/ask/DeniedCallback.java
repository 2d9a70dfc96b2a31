/*
 * Ends the non-forced dialog flow after the system request: both outcomes go straight to the
 * callback held by the PositiveClickListener, with no retry.
 */
package com.base.permission.ask;

import com.base.permission.inteface.IPermRequestCallBackExt;
import com.base.permission.inteface.PermissionCallback;

import java.util.List;

class DeniedCallback implements PermissionCallback {
    final PositiveClickListener listener;

    DeniedCallback(PositiveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        listener.callback.onFinishPermissionAsk();
    }

    @Override
    public void onPermissionsResult(List<String> deniedPermissions) {
        // The list is not read; an extended callback gets onCancel, a plain one
        // onFinishPermissionAsk.
        if (listener.callback instanceof IPermRequestCallBackExt) {
            ((IPermRequestCallBackExt) listener.callback).onCancel();
        } else {
            listener.callback.onFinishPermissionAsk();
        }
    }
}
