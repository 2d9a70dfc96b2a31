package com.welsatra.card.vip.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import com.welsatra.card.vip.BcBuyApplication;

/**
 * Finds the activity behind a context.
 */
public class ActivityUtils {

    /**
     * The activity the context is or wraps, or null.
     */
    public static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    public static Activity getActivity(Context context) {
        return findActivity(context);
    }

    public static FragmentActivity findFragmentActivity(Context context) {
        Activity activity = findActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public static FragmentActivity getFragmentActivity(Context context) {
        return findFragmentActivity(context);
    }

    /**
     * The context's own activity, or else the app's active one.
     */
    public static Activity getTopActivity(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            return activity;
        }
        BcBuyApplication app = BcBuyApplication.getInstanceOfApp();
        return app == null ? null : app.getActiveActivity();
    }
}
