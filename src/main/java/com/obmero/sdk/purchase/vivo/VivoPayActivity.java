/*
 * Shows a loading screen while a VivoPayHandler runs a purchase, and forwards lifecycle callbacks
 * and activity results to it. start puts the fromInit flag and the DomiPayInfo in the intent and
 * keeps the listener in a static field. onCreate reads them back and creates the handler with this
 * activity as its ReadyCallback. onReady clears the listener and finishes the activity.
 */
package com.obmero.sdk.purchase.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.sdk.R;
import com.obmero.sdk.purchase.func.ActivityLifecycleHook;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

public class VivoPayActivity extends Activity implements ActivityLifecycleHook.ReadyCallback {

    private ActivityLifecycleHook payHandler;

    /**
     * This field is static because an Intent cannot carry the listener, so a later start
     * overwrites one still pending.
     */
    private static PaymentChannel.ResultListener listener;

    /**
     * Intent extra key for the fromInit flag; a missing extra reads as false, a normal purchase.
     */
    private static final String VALIDATE_KEY_PREF = "isFromInit";

    public static void start(Context context, DomiPayInfo payInfo, boolean fromInit, PaymentChannel.ResultListener listener) {
        VivoPayActivity.listener = listener;
        Intent i = new Intent(context, VivoPayActivity.class);
        // NEW_TASK allows starting from a non-activity Context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(VALIDATE_KEY_PREF, fromInit);
        i.putExtra("payInfo", payInfo);
        context.startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        payHandler.onActivityResult(this, requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.domi_activity_loading_view);

        Intent intent = getIntent();
        if (intent != null) {
            // When fromInit is true the handler only re-checks a stored receipt; when false it
            // also fetches parameters and pays.
            boolean fromInit = intent.getBooleanExtra(VALIDATE_KEY_PREF, false);
            DomiPayInfo payInfo = intent.getParcelableExtra("payInfo");
            payHandler = new VivoPayHandler(payInfo, this, fromInit, listener);
            payHandler.onActivityCreate(this, savedInstanceState);

            DomiSDKEvents.logSDKInfo("OppoPayActivityCreated", new DomiSDKModuleInfo("sdk", "purchase"));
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
       listener=null;
        finish();
    }
}
