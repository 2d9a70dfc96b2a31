/*
 * Hosts a GooglePayChannel that drives one Google purchase while a loading layout is shown. launch
 * and launchReturnSubs start this activity and leave their listener in a static field rather than
 * in the Intent. onCreate reads the extras, builds the channel in normal or returnSubs mode, and
 * then forwards activity-result, pause, resume and destroy events to it. The channel signals
 * completion through onReady, which clears the result listener and finishes the activity. Back
 * presses are ignored, so the flow leaves this screen through onReady or through the activity
 * being destroyed by other means.
 */
package com.obmero.sdk.purchase.google;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.sdk.R;
import com.obmero.sdk.base.ImmersiveActivity;
import com.obmero.sdk.purchase.func.ActivityLifecycleHook;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

/**
 * Google 内购支付宿主 Activity
 */
public class GooglePayActivity extends ImmersiveActivity implements ActivityLifecycleHook.ReadyCallback {
    private ActivityLifecycleHook lifecycleHook;

    /**
     * Static, so a second launch before the first activity's onCreate reads the field replaces the
     * first listener.
     */
    private static PaymentChannel.ResultListener resultListener;
    private static GooglePayModule.PayCallback payCallback;
    private static final String EXTRA_IS_FROM_INIT = "isFromInit";
    private static final String EXTRA_IS_IN_APP = "isInApp";
    private static final String EXTRA_RETURN_SUBS = "returnSubs";

    public static void launch(Context context, DomiPayInfo payInfo, boolean isInApp, boolean isFromInit, PaymentChannel.ResultListener resultListener) {
        GooglePayActivity.resultListener = resultListener;
        Intent intent = new Intent(context, GooglePayActivity.class);
        intent.putExtra(EXTRA_IS_FROM_INIT, isFromInit);
        intent.putExtra(EXTRA_IS_IN_APP, isInApp);
        intent.putExtra("payInfo", payInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.domi_activity_loading_view;
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        lifecycleHook.onActivityResult(this, reqCode, resCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        if (intent == null) {
            return;
        }

        // payInfo travels as a Parcelable extra. launch sets only isFromInit, isInApp and payInfo,
        // while launchReturnSubs sets only returnSubs, so each launch path selects its own
        // constructor below.
        DomiPayInfo payInfo = intent.getParcelableExtra("payInfo");
        boolean isFromInit = intent.getBooleanExtra(EXTRA_IS_FROM_INIT, false);
        boolean isInApp = intent.getBooleanExtra(EXTRA_IS_IN_APP, false);
        boolean returnSubs = intent.getBooleanExtra(EXTRA_RETURN_SUBS, false);

        if (!returnSubs) {
            // 普通支付或初始化流程
            lifecycleHook = new GooglePayChannel(payInfo, isInApp, this, isFromInit, resultListener);
        } else {
            // returnSubs 流程
            lifecycleHook = new GooglePayChannel(this, payCallback);
        }

        // The channel's create step runs once the mode is chosen and after super.onCreate has set
        // up the activity.
        lifecycleHook.onActivityCreate(this, savedInstanceState);
        DomiSDKEvents.logSDKInfo("GooglePayActivityCreated",
                new DomiSDKModuleInfo("sdk", "purchase"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded to the channel after super.onDestroy.
        lifecycleHook.onActivityDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // 禁止返回
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleHook.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleHook.onActivityResume(this);
    }

    public static void launchReturnSubs(Context context, GooglePayModule.PayCallback callback) {
        GooglePayActivity.payCallback = callback;
        Intent intent = new Intent(context, GooglePayActivity.class);
        intent.putExtra(EXTRA_RETURN_SUBS, true);
        context.startActivity(intent);
    }

    @Override
    public void onReady() {
        // 流程完成后清理回调并退出
        resultListener = null;
        finish();
    }
}
