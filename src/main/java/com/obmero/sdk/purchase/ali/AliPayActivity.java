/*
 * Loading screen that hosts one Alipay purchase. start keeps the result listener in a static field
 * and puts the pay info and init flag into the intent, and onCreate builds an AliPayPresenter from
 * them. Each lifecycle callback is forwarded to that presenter. The presenter ends the flow by
 * calling onReady, which clears the static listener and finishes the screen.
 */
package com.obmero.sdk.purchase.ali;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.EnvUtils;
import com.base.util.LogUtil;
import com.obmero.sdk.R;
import com.obmero.sdk.base.ImmersiveActivity;
import com.obmero.sdk.purchase.func.ActivityLifecycleHook;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

public class AliPayActivity extends ImmersiveActivity implements ActivityLifecycleHook.ReadyCallback {
    private static final String IS_FROM_INIT_KEY = "isFromInit";

    private ActivityLifecycleHook presenter;
    /**
     * Static because the listener cannot go into an intent; each start call overwrites it, so a
     * second start before the first screen's onCreate replaces the listener that screen receives.
     */
    private static PaymentChannel.ResultListener paymentCallback;


    public static void start(Context context, DomiPayInfo payInfo, boolean fromInit, PaymentChannel.ResultListener callback) {
        paymentCallback = callback;
        Intent intent = new Intent(context, AliPayActivity.class);
        intent.putExtra(IS_FROM_INIT_KEY, fromInit);
        intent.putExtra("payInfo", payInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.domi_activity_loading_view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d("AliPay---Env = " + EnvUtils.geEnv());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {

            // 是否是在初始化的时候校验票据
            boolean isFromInit = intent.getBooleanExtra(IS_FROM_INIT_KEY, false);

            DomiPayInfo payInfo = intent.getParcelableExtra("payInfo");
            // The activity is the finish listener, so when the presenter calls onReady, the call
            // lands in onReady below.
            presenter = new AliPayPresenter(payInfo, this, isFromInit, paymentCallback);
            presenter.onActivityCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onActivityDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onActivityResume(this);
    }


    @Override
    public void onReady() {
        // Drops the static listener so the finished screen's callback is not held after it closes.
        paymentCallback = null;
        finish();
    }
}
