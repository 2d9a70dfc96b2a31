/*
 * Login callback for binding an additional account that only logs each outcome through LogUtil.
 * Nothing is passed back to the owning DeviceAccountLoginListener, whose reference is kept but not
 * read here, so callers learn of the result only from the log.
 */
package com.obmero.sdk.command;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;

class BindAdditionAccountCallback implements LoginManager.LoginCallback {

    final DeviceAccountLoginListener owner;

    BindAdditionAccountCallback(DeviceAccountLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed() {
        LogUtil.i("CmdLogin---bindAdditionAccount---onSucceed");
    }

    @Override
    public void onCancel() {
        LogUtil.e("CmdLogin---bindAdditionAccount---onCancel");
    }

    @Override
    public void onFail(DomiSDKError error) {
        LogUtil.e("CmdLogin---bindAdditionAccount---onFail" + error.toString());
    }

}
