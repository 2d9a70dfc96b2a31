/*
 * Shows an alert dialog that explains the permissions and reacts to its buttons. For a
 * ForcePermissionMutual the buttons use the Force listeners, whose allow path loops the request
 * through DialogRetryCallback. For other mutuals the allow path ends through DeniedCallback. Both
 * dialogs are non-cancelable and swallow all keys, so Back and outside touches do not close them.
 */
package com.base.permission.ask;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.base.permission.PermissionManager;
import com.base.permission.PermissionUtil;
import com.base.permission.bridging.mutual.ForcePermissionMutual;
import com.base.permission.inteface.IPermRequestCallBack;
import com.base.util.ResourceUtil;

/**
 * 使用Dialog对话框申请权限(不处理一直拒绝的权限)
 */
public class DialogAskHandler extends BaseAskHandler {

    @Override
    public void requestAsk(final Context context, IPermRequestCallBack callback) {
        // Picks the branch below; the ask type also picks the message text and the extra steps
        // taken for type 2.
        boolean isFrc = (getMutual() instanceof ForcePermissionMutual);
        final int askType = getMutual().getAskType();
        String permTitle = PermissionUtil.getPermissionTitle(context, getMutual().getPermissions());
        String permContent = PermissionUtil.getPermissionMessage(context, askType);
        String btnOK = ResourceUtil.getResourceString(context, "superera_permission_allow");
        String btnCancel = ResourceUtil.getResourceString(context, "superera_permission_refuse");
        getMutual().getBean();
        if (isFrc) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setTitle(permTitle)
                    .setMessage(permContent)
                    .setPositiveButton(btnOK, new ForcePositiveClickListener(this, context, callback, askType))
                    .setOnKeyListener(new ForceDialogKeyBlocker(this))
                    .setCancelable(false);

            // The refuse button is added only when isNotObbType returns true; otherwise the forced
            // dialog offers the allow button alone.
            if (PermissionUtil.isNotObbType(askType)) {
                builder.setNegativeButton(btnCancel, new ForceNegativeClickListener(this, callback));
            }
            Dialog dialog = builder.create();
            dialog.show();
            if (askType == 2) {
                dialog.getWindow().getDecorView().bringToFront();
            }
            PermissionUtil.setDialogMultiLine(context, dialog);
            // Only forced type 2 dialogs are stored in PermissionManager.currentDialog; the
            // non-forced branch never stores its dialog.
            if (askType == 2) {
                PermissionManager.currentDialog = dialog;
            }
        } else {
            // Non-forced path: both buttons are always present, and the allow button ends through
            // DeniedCallback instead of retrying.
            Dialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setTitle(permTitle)
                    .setMessage(permContent)
                    .setPositiveButton(btnOK, new PositiveClickListener(this, context, callback))
                    .setNegativeButton(btnCancel, new NegativeClickListener(this, callback))
                    .setOnKeyListener(new DialogKeyBlocker(this))
                    .setCancelable(false)
                    .create();
            dialog.show();
            if (askType == 2) {
                dialog.getWindow().getDecorView().bringToFront();
            }
            PermissionUtil.setDialogMultiLine(context, dialog);
        }
    }
}
