/*
 * Module object keyed by a native object id that reacts to one action. On stopLoadAds it removes
 * its own id from ObjectRegistry. Other actions are ignored, and the invoker is never called.
 */
package com.welsatra.card.vip.reactnative.ads;

import com.welsatra.card.vip.reactnative.base.CallbackInvoker;
import com.welsatra.card.vip.reactnative.base.ObjectRegistry;
import com.welsatra.card.vip.reactnative.base.ReactModuleBase;
import com.facebook.react.bridge.ReadableMap;

public class AdsActionHandler extends ReactModuleBase {

    public AdsActionHandler(String nativeObjectID) {
        super(nativeObjectID);
    }

    @Override
    public void handleCall(String action, ReadableMap map, CallbackInvoker invoker) {
        if ("stopLoadAds".equals(action)) {
            // remove this object from the registry
            ObjectRegistry.getInstance().remove(getModuleId());
        }

    }

    @Override
    protected ReadableMap getExtraInfo() {
        return null;
    }
}
