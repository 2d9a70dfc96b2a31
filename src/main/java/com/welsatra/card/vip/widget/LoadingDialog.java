package com.welsatra.card.vip.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.utils.ResourceUtils;
import com.welsatra.card.vip.widget.view.LoadingView;

/**
 * Modal loading indicator: a dark rounded box with three pulsing dots, not cancelable by touch.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0.2f);
        }
        FrameLayout box = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(ResourceUtils.dpToPx(8f));
        box.setBackground(background);
        int size = ResourceUtils.dpToPx(80f);
        FrameLayout.LayoutParams dotsParams = new FrameLayout.LayoutParams(ResourceUtils.dpToPx(48f), ResourceUtils.dpToPx(16f), Gravity.CENTER);
        box.addView(new LoadingView(context), dotsParams);
        setContentView(box, new ViewGroup.LayoutParams(size, size));
        setCanceledOnTouchOutside(false);
    }
}
