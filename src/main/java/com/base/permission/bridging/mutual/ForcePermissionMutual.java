package com.base.permission.bridging.mutual;

import com.base.permission.inteface.PermissionAsker;

/**
 * The app needs these permissions: a refusal leads to the forced dialogs and to the settings page.
 */
public class ForcePermissionMutual extends BasePermissionMutual {

    public ForcePermissionMutual(PermissionAsker asker, int askType, String[] permissions) {
        super(asker, askType, permissions);
    }
}
