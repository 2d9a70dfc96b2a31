package com.base.permission.bridging.mutual;

import android.content.Context;

import com.base.permission.PermissionState;
import com.base.permission.PermissionUtil;
import com.base.permission.inteface.IPermRequestCallBack;
import com.base.permission.inteface.PermissionAsker;
import com.base.util.LogUtil;

/**
 * One ask for a group of permissions: what is asked, why (the ask type) and by which asker.
 */
public abstract class BasePermissionMutual {
    private final PermissionAsker asker;
    private final int askType;
    private final String[] permissions;
    private final PermissionState bean;

    BasePermissionMutual(PermissionAsker asker, int askType, String[] permissions) {
        this.asker = asker;
        this.askType = askType;
        this.permissions = permissions;
        this.bean = new PermissionState();
        bean.setPermissions(permissions);
        bean.setState(askType);
        bean.setCancelable(PermissionUtil.isNotObbType(askType));
    }

    public int getAskType() {
        return askType;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public PermissionState getBean() {
        return bean;
    }

    /**
     * Nothing is asked when every permission is already granted.
     */
    public void askPermission(Context context, IPermRequestCallBack callback) {
        if (PermissionUtil.hasAllPermissions(context, permissions)) {
            callback.onFinishPermissionAsk();
            return;
        }
        asker.setMutual(this);
        asker.askPermission(context, callback);
    }

    /**
     * Asks again after a request left some permissions denied.
     */
    public void loopRequestPermission(Context context, IPermRequestCallBack callback) {
        LogUtil.d("loopRequestPermission askType:" + askType + " " + PermissionUtil.joinPermissions(permissions));
        askPermission(context, callback);
    }
}
