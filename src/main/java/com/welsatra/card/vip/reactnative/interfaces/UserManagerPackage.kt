/*
 * Registers RNUserManagerModule with React Native as a package that supplies one native module and
 * no native views.
 */
package com.welsatra.card.vip.reactnative.interfaces

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class UserManagerPackage : ReactPackage {
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        // An empty list, because this package adds no native UI components.
        return ArrayList();
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        return ArrayList<NativeModule>().apply {
            // A new module is built for each React context, so its pending promise and bus
            // registration belong to that context.
            add(RNUserManagerModule(reactContext))
        }
    }

}
