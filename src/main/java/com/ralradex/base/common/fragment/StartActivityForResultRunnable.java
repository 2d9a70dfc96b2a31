/*
 * Deferred task that a DelegateFragment runs once it is added; it starts the stored Intent from
 * that fragment with the fixed request code 11, so the result returns to the fragment's
 * onActivityResult.
 */
package com.ralradex.base.common.fragment;

import android.content.Intent;

import com.ralradex.base.common.runtime.LogUtils;

final class StartActivityForResultRunnable implements Runnable{

    final DelegateFragment fragment;
    final Intent intent;

    StartActivityForResultRunnable(DelegateFragment delegateFragment, Intent intent){
        this.fragment = delegateFragment;
        this.intent = intent;
    }

    @Override
    public void run(){
        LogUtils.logWithTag("ThirdAppLinkManager","startActivityForResult");
        fragment.startActivityForResult(intent, 11);
    }
}
