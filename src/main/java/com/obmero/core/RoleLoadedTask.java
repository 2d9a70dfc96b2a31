/*
 * Runnable whose run calls DomiSDKCore.onRoleLoaded again with the payload's core and role info,
 * starting the role-report command once more.
 */
package com.obmero.core;

/**
 * 类 名：RoleLoadedTask
 */

class RoleLoadedTask implements Runnable {

    final RoleLoadedPayload payload;

    RoleLoadedTask(RoleLoadedPayload payload){

        this.payload = payload;
    }

    @Override
    public void run() {

        payload.core.onRoleLoaded(payload.info);
    }
}
