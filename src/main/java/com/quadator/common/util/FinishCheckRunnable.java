package com.quadator.common.util;

import com.galvono.MopubAdTracker;

/**
 * Polls every second until the first page finish. It then reports at most one outcome and stops
 * polling.
 */
class FinishCheckRunnable implements Runnable {

        final PreloadWebView.SoloWebView soloView;
        final PreloadWebView.LoadWebView loadWebView;

        FinishCheckRunnable(PreloadWebView.SoloWebView soloView, PreloadWebView.LoadWebView loadWebView) {
            this.soloView = soloView;
            this.loadWebView = loadWebView;
        }

        @Override
        public void run() {
            MopubAdTracker.logInfo(soloView.preloadWebView.tag + " createWebView Runnable finish2sCount:" + soloView.retryCount);
            // retryCount rises on each onPageFinished, so zero means the first page has not
            // finished yet.
            if (soloView.retryCount >= 1) {
                if (!soloView.timeoutFlag && !soloView.isReload) {
                    if (soloView.hasLoadWebView(loadWebView)) {
                        if (loadWebView != null) {
                            loadWebView.successful(soloView.navType);
                            // timeoutFlag and loadFinished mark an outcome as reported. isReload
                            // decides whether success or failure applies.
                            soloView.timeoutFlag = true;
                        }
                    }
                }
                if (!soloView.loadFinished && soloView.isReload) {
                    if (soloView.hasLoadWebView(loadWebView)) {
                        if (loadWebView != null) {
                            loadWebView.failed(soloView.navType, soloView.url);
                            soloView.loadFinished = true;
                        }
                    }
                }
                soloView.preloadWebView.handler.removeCallbacks(this);
            } else {
                soloView.preloadWebView.handler.postDelayed(this, 1000);
            }
        }
    }
