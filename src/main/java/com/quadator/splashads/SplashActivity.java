/*
 * Shows a loaded splash view full screen in its own activity. launch stores the view in a static
 * weak reference and starts the activity, onCreate adds that view to a new container, and
 * finishSplash closes the activity on dismiss. Back presses are ignored, so the activity closes
 * only through finishSplash.
 */
package com.quadator.splashads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class SplashActivity extends Activity {

    /**
     * Because this is weak, a view collected before onCreate leaves the activity with an empty
     * container.
     */
    private static WeakReference<View> pendingView;

    private static WeakReference<SplashActivity> activityRef;

    public static void finishSplash() {
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
            activityRef = null;
        }
        if (pendingView != null) {
            pendingView = null;
        }
    }

    public static void launch(@NonNull Context context, View view) {
        pendingView = new WeakReference<>(view);
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK allows starting from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);

        FrameLayout frameLayout = new FrameLayout(this);
        if (pendingView != null && pendingView.get() != null) {
            // The view must not already have a parent, or addView throws IllegalStateException.
            frameLayout.addView(pendingView.get());
        }

        setContentView(frameLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onBackPressed() {
        // No back pressed (don't call super.onBackPressed())
    }
}
