/*
 * Hosts a React Native component inside a fragment and lets React modules request runtime
 * permissions through it. Builder and createInstance store the component name and launch options
 * in the fragment arguments. onCreate reads them back, adds a pageId from getPageId, and creates a
 * GestureReactDelegate on the application's ReactNativeHost. onCreateView then loads the app and
 * returns the delegate's root view. Pause, resume, destroy and activity results are forwarded to
 * the delegate, and permission results go to the stored listener. onBackPressed and onKeyUp are
 * plain methods that the host must call itself.
 */
package com.welsatra.card.vip.reactnative.base

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.welsatra.card.vip.base.IFragment
import com.obmero.app.base.GestureReactDelegate
import com.facebook.react.ReactApplication
import com.facebook.react.ReactDelegate
import com.facebook.react.ReactNativeHost
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener

class RnBaseFragment : IFragment(), PermissionAwareActivity {

    companion object {
        private const val ARG_COMPONENT_NAME = "arg_component_name"
        private const val ARG_LAUNCH_OPTIONS = "arg_launch_options"

        /**
         * launchOptions may be null here, and onCreate then substitutes an empty Bundle.
         */
        private fun createInstance(componentName: String?, launchOptions: Bundle?): RnBaseFragment {
            return RnBaseFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMPONENT_NAME, componentName)
                    putBundle(ARG_LAUNCH_OPTIONS, launchOptions)
                }
            }
        }
    }

    class Builder {
        private var componentName: String? = null
        private var launchOptions: Bundle? = null

        fun setComponentName(componentName: String?) = apply {
            this.componentName = componentName
        }

        fun getComponentName() = componentName

        fun setLaunchOptions(launchOptions: Bundle?) = apply {
            this.launchOptions = launchOptions
        }

        fun getLaunchOptions() = launchOptions

        /**
         * This has the same effect as setComponentName but returns Unit, so it cannot be chained;
         * assignLaunchOptions mirrors setLaunchOptions in the same way.
         */
        fun assignComponentName(componentName: String?) {
            this.componentName = componentName
        }

        fun assignLaunchOptions(launchOptions: Bundle?) {
            this.launchOptions = launchOptions
        }

        fun build() = createInstance(componentName, launchOptions)
    }

    private var reactDelegate: ReactDelegate? = null
    private var permissionListener: PermissionListener? = null

    override fun checkPermission(permission: String, pid: Int, uid: Int): Int {
        // activity!! throws if the fragment is not attached, and the same holds for the other
        // permission and host methods.
        return activity!!.checkPermission(permission, pid, uid)
    }

    override fun checkSelfPermission(permission: String): Int {
        return ContextCompat.checkSelfPermission(activity!!, permission)
    }

    protected fun getReactNativeHost(): ReactNativeHost? {
        return (activity!!.application as ReactApplication).reactNativeHost
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        reactDelegate?.onActivityResult(requestCode, resultCode, data, false)
    }

    fun onBackPressed(): Boolean {
        // This returns false while no delegate exists, which is the case before onCreate.
        return if (reactDelegate == null) {
            false
        } else {
            reactDelegate?.onBackPressed() ?: false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val componentName = arguments?.getString(ARG_COMPONENT_NAME)
        // A missing bundle becomes an empty one, so the pageId can always be stored.
        val launchOptions = arguments?.getBundle(ARG_LAUNCH_OPTIONS) ?: Bundle()
        launchOptions.putString("pageId", getPageId())
        // A null component name throws IllegalStateException here, before any delegate is created.
        checkNotNull(componentName) { "Cannot loadApp if component name is null" }
        reactDelegate = GestureReactDelegate(activity, getReactNativeHost(), componentName, launchOptions)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This needs the delegate from onCreate. Without it both calls are skipped and null is
        // returned, leaving the fragment without a view.
        reactDelegate?.loadApp()
        return reactDelegate?.reactRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The delegate is destroyed after the fragment's own onDestroy has run.
        reactDelegate?.onHostDestroy()
    }

    fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return if (reactDelegate == null) {
            false
        } else {
            // The delegate decides whether this key opens the developer menu or reloads, and the
            // result is false when there is no delegate.
            reactDelegate?.shouldShowDevMenuOrReload(keyCode, event) ?: false
        }
    }

    override fun onPause() {
        super.onPause()
        reactDelegate?.onHostPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The listener is kept until it returns true. A false result leaves it in place for later
        // result callbacks.
        val currentListener = permissionListener
        if (currentListener != null) {
            if (currentListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                permissionListener = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        reactDelegate?.onHostResume()
    }

    override fun requestPermissions(permissions: Array<String>, requestCode: Int, listener: PermissionListener?) {
        // Only one listener is held, so a new request replaces any listener still waiting. The
        // fragment's own requestPermissions delivers the results to onRequestPermissionsResult
        // above.
        permissionListener = listener
        requestPermissions(permissions, requestCode)
    }
}
