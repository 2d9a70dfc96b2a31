package com.swmansion.gesturehandler.react;

import android.content.Context;

import com.facebook.react.ReactRootView;

/**
 * Stand-in for react-native-gesture-handler 1.x's root view, which no registry serves: a
 * ReactRootView that the gesture module would attach its gesture root to. Without that module the
 * view dispatches touches as a plain ReactRootView does, and tearDown has no gesture root to
 * release.
 */
public class RNGestureHandlerEnabledRootView extends ReactRootView {

    public RNGestureHandlerEnabledRootView(Context context) {
        super(context);
    }

    public void tearDown() {
    }
}
