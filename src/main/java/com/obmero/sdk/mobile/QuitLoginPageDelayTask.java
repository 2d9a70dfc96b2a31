/*
 * Posted after a token failure; closes the one-click authorization page through the client's
 * shared helper.
 */
package com.obmero.sdk.mobile;

class QuitLoginPageDelayTask implements Runnable {
    final MobileTokenListener owner;

    QuitLoginPageDelayTask(MobileTokenListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.client.authHelper.quitLoginPage();
    }
}
