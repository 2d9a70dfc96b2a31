package com.quadator.common.util;

import android.content.Context;
import android.os.MessageQueue;

/**
 * Creates and caches a preloaded web view when the message queue is idle.
 */
class CreateWebViewIdleHandler implements MessageQueue.IdleHandler {

    final PreloadWebView preloadWebView;
    final String url;
    final PreloadWebView.LoadWebView loadWebView;
    final Context context;

    CreateWebViewIdleHandler(PreloadWebView preloadWebView, String url, PreloadWebView.LoadWebView loadWebView, Context context) {
        this.preloadWebView = preloadWebView;
        this.url = url;
        this.loadWebView = loadWebView;
        this.context = context;
    }

    @Override
    public boolean queueIdle() {
        // At most three web views are cached. When the stack is full, nothing is created.
        if (PreloadWebView.cachedWebViewStack.size() < 3) {
            PreloadWebView.cachedWebViewStack.push(preloadWebView.new SoloWebView().createWebView(url, loadWebView, context));
        }
        // Returning false unregisters this handler, so each registration makes at most one
        // attempt.
        return false;
    }
}
