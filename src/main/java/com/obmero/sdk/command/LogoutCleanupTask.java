/*
 * Clears the signed-in state after a successful logout. This covers payment recycling unless
 * purchases are disabled, customer data, both prevention managers, the session-token and
 * game-account-id headers, the current account, and the stored access token.
 */
package com.obmero.sdk.command;

import com.base.network.HeaderManager;
import com.obmero.sdk.addiction.DomiSDKAddictionPreventionManager;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.customer.CustomerManager;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessTokenStore;
import com.obmero.sdk.purchase.DomiSDKPaymentManager;
import com.obmero.sdk.realname.DomiSDKRealNameManager;

class LogoutCleanupTask implements Runnable {

    final LogoutAccountCallback owner;

    LogoutCleanupTask(LogoutAccountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // KEY_DISABLE_PURCHASE defaults to false, so payment recycling runs unless the setting is
        // present and true.
        if (!SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_DISABLE_PURCHASE, false, owner.context)) {
            DomiSDKPaymentManager.getInstance().waitToRecycle();
        }
        CustomerManager.getInstance().clear();
        DomiSDKAddictionPreventionManager.getInstance().closePrevention();
        DomiSDKRealNameManager.getInstance().closePrevention();
        // Removing these headers stops later requests from carrying the logged-out session.
        HeaderManager.getInstance().removeHeader("session-token");
        HeaderManager.getInstance().removeHeader("game-account-id");
        LoginManager.getInstance().setCurrentAccount(null);
        AccessTokenStore.getInstance(null).saveAccessToken(null, false);
        AccessTokenStore.getInstance(null).clear();
    }
}
