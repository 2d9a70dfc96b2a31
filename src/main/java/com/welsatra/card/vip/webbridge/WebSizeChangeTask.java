package com.welsatra.card.vip.webbridge;

import com.welsatra.card.vip.event.WebSizeChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the page's container the content size the page reported.
 */
class WebSizeChangeTask implements Runnable {
    final JsBridge bridge;
    final int width;
    final int height;

    WebSizeChangeTask(JsBridge bridge, int width, int height) {
        this.bridge = bridge;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new WebSizeChangeEvent(width, height));
    }
}
