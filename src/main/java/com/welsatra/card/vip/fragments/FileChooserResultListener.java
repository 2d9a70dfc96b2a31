/*
 * Passes an activity result back to BaseWebViewFragment. The ValueCallback and Uri captured at
 * construction go to the fragment's onActivityResultAboveL, together with the request code, result
 * code and result Intent.
 */
package com.welsatra.card.vip.fragments;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.ralradex.base.common.fragment.DelegateFragment;

class FileChooserResultListener implements DelegateFragment.ActivityResultCallback {
    final BaseWebViewFragment fragment;
    final ValueCallback callback;
    final Uri uri;

    FileChooserResultListener(BaseWebViewFragment fragment, ValueCallback callback, Uri uri) {
        this.fragment = fragment;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        fragment.onActivityResultAboveL(callback, uri, requestCode, resultCode, intent);
    }
}
