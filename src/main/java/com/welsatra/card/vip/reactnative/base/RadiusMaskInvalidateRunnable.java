/*
 * Logs a message and requests a redraw of an RNBaseRadiusMaskView through postInvalidate, which
 * Android allows to be called from any thread.
 */
package com.welsatra.card.vip.reactnative.base;

import android.util.Log;

class RadiusMaskInvalidateRunnable implements Runnable {
    final RNBaseRadiusMaskView view;

    RadiusMaskInvalidateRunnable(RNBaseRadiusMaskView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Log.d("RNBaseRadiusMaskView","重新绘制");
        view.postInvalidate();
    }
}
