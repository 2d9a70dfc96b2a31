/*
 * Hosts one H5 payment as a short-lived Activity that shows the loading layout. start stores the
 * result listener in a static field and passes the pay info and the from-init flag as Intent
 * extras. onCreate builds a ChnH5PayHandler from them, and every later lifecycle callback is
 * forwarded to that handler. The handler calls onReady when the activity should close.
 */
package com.obmero.sdk.purchase.chn_h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obmero.sdk.R;
import com.obmero.sdk.base.ImmersiveActivity;
import com.obmero.sdk.purchase.func.ActivityLifecycleHook;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

/**
 * 获取参数的loading
 */
public class ChnH5PayActivity extends ImmersiveActivity implements ActivityLifecycleHook.ReadyCallback {
    private static final String fromInitKey = "isFromInit";
    /**
     * This is static, so each start call replaces the listener from any earlier call. onCreate
     * reads whatever value is present when the activity is created.
     */
    private static PaymentChannel.ResultListener payCallback;

    private ActivityLifecycleHook payHandler;

    public static void start(Context context, DomiPayInfo info, boolean fromInit, PaymentChannel.ResultListener callback) {
        payCallback = callback;
        Intent intent = new Intent(context, ChnH5PayActivity.class);
        intent.putExtra(fromInitKey, fromInit);
        intent.putExtra("payInfo", info);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.domi_activity_loading_view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        payHandler.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // payHandler is assigned only here, and the other lifecycle overrides rely on it being
        // set.
        if (intent!=null) {
            boolean fromInit = intent.getBooleanExtra(fromInitKey, false);
            DomiPayInfo payInfo = intent.getParcelableExtra("payInfo");
            payHandler = new ChnH5PayHandler(payInfo, this, fromInit, payCallback);
            payHandler.onActivityCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payHandler.onActivityDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        payHandler.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        payHandler.onActivityResume(this);
    }

    @Override
    public void onReady() {
        // Passing 0 for both animations closes the loading screen without an exit animation.
        overridePendingTransition(0, 0);
        finish();
    }
}
