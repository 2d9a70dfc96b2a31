/*
 * Handles messages for the spike details fragment. On any message it shows the jump dialog, then
 * posts a ThirdAppJumpTask to the main thread after ThirdAppLinkManager.delayMs, carrying the URL
 * taken from the message.
 */
package com.welsatra.card.vip.fragments;

import android.os.Handler;
import android.os.Message;

import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.ralradex.base.common.runtime.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

class TaobaoSpikeHandler extends Handler {
    final TaobaoSpikeDetailsFragment fragment;
    TaobaoSpikeHandler(TaobaoSpikeDetailsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String urlPath = "";
        Map<String, String> parames = new HashMap();
        // Only a message with what equal to 1 and a String obj supplies a URL. Any other message
        // leaves urlPath empty but still shows the dialog and schedules the jump.
        if (msg.what == 1 && (msg.obj instanceof String)) {
            urlPath = (String) msg.obj;
            // URLs without "http:" or "https:" get an "https:" prefix
            if (!urlPath.contains("http:") && !urlPath.contains("https:")) {
                urlPath = "https:" + urlPath;
            }
        }
        fragment.showJumpThirdAppDialog(fragment.detailBean, "tb");
        ThreadUtils.postDelayedToMainThread(new ThirdAppJumpTask(this, urlPath), ThirdAppLinkManager.delayMs);
    }
}
