/*
 * Lazily created singleton delegate with provider key DeveloperKit. Initializing this class first
 * registers a NativeCallHandler with DeveloperManager under the name app, so that registration
 * happens once, on first use of the class.
 */
package com.welsatra.card.vip.manager;

import com.welsatra.card.vip.bridge.NativeCallHandler;
import com.ralradex.base.developer.api.DeveloperKitDelegate;
import com.ralradex.base.developer.api.DeveloperManager;

public class DeveloperKit extends DeveloperKitDelegate {

    @Override
    public String getProviderKey() {
        return "DeveloperKit";
    }

    public static DeveloperKit getInstance() {
        return KitHolder.INSTANCE;
    }

    static class KitHolder {
        static final DeveloperKit INSTANCE = new DeveloperKit();
    }

    static {
        //注册Provider
        DeveloperManager.registerProvider("app", new NativeCallHandler());
    }
}
