/* Stand-in for the GDT (Tencent ad network) splash adapter, under the names the ad engine gives "gdt" (DefaultAdapterClasses, SplashClassNames); the network's SDK is not served: only the members the engine calls. */
package com.mopub.splashads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvono.JDThirdPartyAdInfo;
import com.quadator.splashads.CustomEventSplash;

import java.util.Map;

/**
 * The splash of the config's code id: it fills at once with a line of text; on screen it counts
 * SHOW_MILLIS down and is dismissed, and a tap clicks it. Without a code id it fails.
 */
public class GDTSplash extends CustomEventSplash {

    static final long SHOW_MILLIS = 3000;
    static final int NO_CODE_ID = -1;

    @Override
    protected void loadSplash(@NonNull Context context, @NonNull Map<String, String> localExtras,
                              @NonNull final CustomEventSplashListener listener) {
        String codeId = localExtras.get("codeid");
        if (TextUtils.isEmpty(codeId)) {
            listener.onSplashFailed(NO_CODE_ID, "The splash config has no codeid");
            return;
        }
        final JDThirdPartyAdInfo info = new JDThirdPartyAdInfo("gdt", codeId, localExtras.get("appid"));
        TextView view = new TextView(context);
        view.setText("Ad: " + codeId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                listener.onSplashClicked(info);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
                listener.onSplashShow(info);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashDismissed(info);
                    }
                }, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
            }
        });
        listener.onSplashLoaded(view, info);
    }

    /** The engine shows the loaded view in its own splash screen, not in this container. */
    @Override
    protected void show(@NonNull FrameLayout container) {
    }
}
