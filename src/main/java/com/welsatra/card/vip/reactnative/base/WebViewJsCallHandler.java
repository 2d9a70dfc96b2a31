/*
 * Bridge handler for JavaScript calls from a web view. It stores the view's reply callback and the
 * command for the message id in the manager's maps. It then lets the manager handle the command if
 * it is in the view's supported list, handles onSizeChange, and returns false for anything else so
 * the call counts as unhandled.
 */
package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.Nullable;

import com.welsatra.card.vip.webbridge.BridgeListener;
import com.welsatra.card.vip.widget.MyWebView;
import com.ralradex.base.common.runtime.LogUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * js call
 */
class WebViewJsCallHandler implements BridgeListener.JsHandler {
    final RNBaseWebViewManager manager;
    final MyWebView view;

    WebViewJsCallHandler(RNBaseWebViewManager manager, MyWebView view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public boolean onJsCall(@NotNull String msgId, @NotNull String cmd, @Nullable String params, @NotNull BridgeListener.BridgeCallback replayer) {
        // Both maps are written before the check, so even an unhandled command replaces the view's
        // stored reply callback.
        manager.replyerMap.put(view, replayer);
        manager.cmdMap.put(msgId, cmd);
        if (manager.supportCmdListMap.get(view) != null && ((List) manager.supportCmdListMap.get(view)).contains(cmd)) {
            //处理rn平台已经支持的api调用
            LogUtils.log("RNBaseWebViewManager", "onJsCall---msgId:" + msgId + "---cmd:" + cmd + "---params:" + params);
            manager.handleSupportCmdList(view, msgId, cmd, params);
            return true;
        } else if ("onSizeChange".equals(cmd)) {
            manager.onSizeChange(view, params);
            return true;
        } else {
            return false;
        }
    }
}
