package com.base.util.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.base.util.ThreadUtil;

public class ToastUtil {

    public static void center(String msg, Context context) {
        show(context, msg, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    public static void centerL(String msg, Context context) {
        show(context, msg, Gravity.CENTER, Toast.LENGTH_LONG);
    }

    public static void bottom(String msg, Context context) {
        show(context, msg, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Toast.LENGTH_SHORT);
    }

    private static void show(final Context context, final String msg, final int gravity, final int duration) {
        if (context == null) {
            return;
        }
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
                toast.setGravity(gravity, 0, gravity == Gravity.CENTER ? 0 : 100);
                toast.show();
            }
        });
    }
}
