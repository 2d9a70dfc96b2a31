/*
 * FrameLayout used as the native view of SettingAdsManager. After each layout request it posts
 * LayoutTask, so it measures and lays out its children itself on a later main-loop pass.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingAdsRnView extends FrameLayout {
    public SettingAdsRnView(@NonNull Context context) {
        super(context);
    }

    public SettingAdsRnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingAdsRnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingAdsRnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * One instance is reused, but each requestLayout posts it again, so several requests may queue
     * several runs.
     */
    private final Runnable layoutRunnable = new LayoutTask(this);

    @Override
    public void requestLayout() {
        super.requestLayout();
        post(layoutRunnable);
    }
}
