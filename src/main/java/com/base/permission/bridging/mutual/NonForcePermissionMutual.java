package com.base.permission.bridging.mutual;

import com.base.permission.inteface.PermissionAsker;

/**
 * The app can go on without these permissions: a refusal ends the ask.
 */
public class NonForcePermissionMutual extends BasePermissionMutual {

    public NonForcePermissionMutual(PermissionAsker asker, int askType, String[] permissions) {
        super(asker, askType, permissions);
    }
}
