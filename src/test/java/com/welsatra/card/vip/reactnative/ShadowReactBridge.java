package com.welsatra.card.vip.reactnative;

import com.facebook.react.bridge.ReactBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of React Native's bridge library, which can't load here (robolectric.properties):
 * its native maps are made without it, empty (their native methods do nothing here), whether or
 * not something has started SoLoader before.
 */
@Implements(ReactBridge.class)
public class ShadowReactBridge {

    @Implementation
    protected static void staticInit() {
    }
}
