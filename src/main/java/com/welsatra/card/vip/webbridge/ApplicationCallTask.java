/*
 * Runnable that asks the application instance to finish activities, passing the int value it was
 * built with.
 */
package com.welsatra.card.vip.webbridge;

import com.welsatra.card.vip.BcBuyApplication;

class ApplicationCallTask implements Runnable {

    final JsBridge bridge;
    final int value;

    ApplicationCallTask(JsBridge bridge, int value) {
        this.bridge = bridge;
        this.value = value;
    }

    @Override
    public void run() {
        BcBuyApplication.getInstanceOfApp().finishActivities(value);
    }
}
