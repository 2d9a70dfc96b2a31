/*
 * Posted after a token success; closes the one-click authorization page through the client's
 * helper.
 */
package com.obmero.sdk.mobile;

class QuitLoginPageTask implements Runnable {
    final MobileTokenListener owner;

    QuitLoginPageTask(MobileTokenListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.client.authHelper.quitLoginPage();
    }
}
