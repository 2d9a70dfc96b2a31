package com.welsatra.card.vip.reactnative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.robolectric.RuntimeEnvironment;

/**
 * What the React Native tests share: native modules as their packages register them, and the
 * calls as JS makes them (its callbacks and promises).
 */
public final class RnTestSupport {

    private RnTestSupport() {
    }

    public static ReactApplicationContext reactContext() {
        return new ReactApplicationContext(RuntimeEnvironment.getApplication());
    }

    /** The native module that a package registers under the name JS uses. */
    @SuppressWarnings("unchecked")
    public static <T extends NativeModule> T module(ReactPackage reactPackage, String name) {
        for (NativeModule module : reactPackage.createNativeModules(reactContext())) {
            if (module.getName().equals(name)) {
                return (T) module;
            }
        }
        throw new AssertionError("no module " + name);
    }

    /** A JS callback: keeps the arguments of its call. */
    public static final class JsCallback implements Callback {
        public Object[] args;

        @Override
        public void invoke(Object... args) {
            this.args = args;
        }
    }

    /** A JS promise: keeps what it resolves with. */
    public static final class JsPromise {
        public final JsCallback resolved = new JsCallback();
        public final Promise promise = new PromiseImpl(resolved, new JsCallback());

        public boolean done() {
            return resolved.args != null;
        }

        public Object value() {
            return resolved.args[0];
        }
    }
}
