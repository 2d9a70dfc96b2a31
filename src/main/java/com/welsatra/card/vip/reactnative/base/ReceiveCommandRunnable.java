/*
 * Runnable that applies a React Native view command to a MultiRefreshListView. Command 1 scrolls
 * to the position in the first argument, 2 calls setListData with false and 3 calls it with true;
 * any other id is only logged.
 */
package com.welsatra.card.vip.reactnative.base;

import com.facebook.react.bridge.ReadableArray;
import com.ralradex.base.common.runtime.LogUtils;

/**
 * 接收 RN的 Command runnable
 */
class ReceiveCommandRunnable implements Runnable {
    final RNMultiRefreshListViewManager manager;
    final int commandId;
    final ReadableArray args;
    final MultiRefreshListView view;

    ReceiveCommandRunnable(RNMultiRefreshListViewManager m, int id, ReadableArray a, MultiRefreshListView v) {
        manager = m;
        commandId = id;
        args = a;
        view = v;
    }

    @Override
    public void run() {
        LogUtils.log("zbm", "receiveCommand:" + commandId + " " + args.toArrayList().toString());
        // Command 1 with no arguments does nothing.
        if (commandId == 1 && args.size() > 0) {
            view.scrollToPosition(args.getInt(0));
        } else if (commandId == 2) {
            view.setListData(args, false);
        } else if (commandId == 3) {
            view.setListData(args, true);
        }
    }
}
