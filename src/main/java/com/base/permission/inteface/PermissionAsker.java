package com.base.permission.inteface;

import android.content.Context;

import com.base.permission.bridging.mutual.BasePermissionMutual;

/**
 * Decides how the permissions of its mutual are asked for (directly or through a dialog).
 */
public interface PermissionAsker {
    void setMutual(BasePermissionMutual mutual);

    void askPermission(Context context, IPermRequestCallBack callback);

    void requestAsk(Context context, IPermRequestCallBack callback);
}
