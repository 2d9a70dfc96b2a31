/*
 * Hosts a React Native component through a PageReactDelegate, forwarding lifecycle, key, result,
 * permission and focus events to it. The delegate is created in onCreate only when the subclass
 * returns a non-blank component name, with getParam() passed to its constructor; otherwise every
 * forwarder sees a null delegate and the activity behaves like a plain BaseActivity. For back
 * presses, key events and new intents the delegate is asked first, and the superclass handles the
 * event only when the delegate returns false.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.reactnative.dialog.DialogBridge;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionListener;

/**
 * 依赖RN的BaseActivity
 */
public abstract class ReactNativeBaseActivity extends BaseActivity implements DefaultHardwareBackBtnHandler {

    private PageReactDelegate mDelegate;

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    @Nullable
    protected abstract String getMainComponentName();

    /**
     * Read once in onCreate and handed to the delegate's constructor; may return null.
     */
    @Nullable
    protected abstract Bundle getParam();

    protected ReactNativeBaseActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getMainComponentName() is read here and again in createReactActivityDelegate, so it must
        // return the same value each time; a name of only spaces counts as absent.
        if (getMainComponentName() != null && getMainComponentName().trim().length() != 0) {
            mDelegate = createReactActivityDelegate(getParam());
        }
        if (mDelegate != null) {
            mDelegate.onCreate(savedInstanceState);
        }
    }

    /**
     * Creates the {@link PageReactDelegate} that this activity will use for the main component.
     */
    protected PageReactDelegate createReactActivityDelegate(@Nullable Bundle savedInstanceState) {
        return new PageReactDelegate(this, getMainComponentName(), savedInstanceState);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JavaScript does not handle a back press; it goes straight
        // to the superclass so the delegate is not asked again.
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDelegate != null) {
            mDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back action runs only when there is no delegate or onBackPressed() returns
        // false.
        if (mDelegate == null || !mDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDelegate != null) {
            mDelegate.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mDelegate != null) {
            // Short-circuit or: the superclass sees the key only when the delegate returns false.
            return mDelegate.onKeyDown(keyCode, event) ||
                    super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (mDelegate != null) {
            return mDelegate.onKeyLongPress(keyCode, event) ||
                    super.onKeyLongPress(keyCode, event);
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mDelegate != null) {
            return mDelegate.onKeyUp(keyCode, event) ||
                    super.onKeyUp(keyCode, event);
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        if (mDelegate == null || !mDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDelegate != null) {
            mDelegate.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mDelegate != null) {
            mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDelegate != null) {
            mDelegate.onResume();
            // Runs on every resume, after the delegate resumes, and only for activities that have
            // a delegate.
            DialogBridge.getInstance().notifyNativeShow(this, getMainComponentName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mDelegate != null) {
            mDelegate.notifyStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mDelegate != null) {
            mDelegate.notifyStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mDelegate != null) {
            mDelegate.onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * Without a delegate the request is dropped and the listener is never called.
     */
    public void requestPermissions(
            final String[] permissions,
            final int requestCode,
            final PermissionListener listener) {
        if (mDelegate != null) {
            mDelegate.requestPermissions(permissions, requestCode, listener);
        }
    }

}
