/*
 * Shows a loading screen while an OppoPayHandler runs one payment, and forwards each lifecycle
 * callback and activity result to it. start keeps the caller's listener in a static field and
 * passes the DomiPayInfo through the intent, and onCreate reads both back to build the handler.
 * The handler ends the flow by calling onReady, which clears the static listener and finishes the
 * activity.
 */
package com.obmero.sdk.purchase.oppo;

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

public class OppoPayActivity extends Activity implements ActivityLifecycleHook.ReadyCallback {

    /**
     * This field is static because an Intent cannot carry the listener, and it holds one listener
     * at a time, so a second start before onReady replaces the first caller's listener.
     */
    private static PaymentChannel.ResultListener listener;

    public static void start(Context context, DomiPayInfo payInfo, PaymentChannel.ResultListener listener) {
        OppoPayActivity.listener = listener;
        Intent i = new Intent(context, OppoPayActivity.class);
        // NEW_TASK lets start be called with a non-activity Context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("payInfo", payInfo);
        context.startActivity(i);
    }


    private ActivityLifecycleHook payHandler;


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
            DomiPayInfo payInfo = intent.getParcelableExtra("payInfo");
            // Passing this as the ReadyCallback lets the handler finish this activity once the
            // payment ends.
            payHandler = new OppoPayHandler(payInfo, this, listener);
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
        listener = null;
        finish();
    }
}
