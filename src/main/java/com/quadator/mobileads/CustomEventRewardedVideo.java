package com.quadator.mobileads;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadator.common.Imod;
import com.quadator.common.LifecycleListener;

import java.util.Map;

/**
 * 激励视频渠道适配器基类；结果通过ImodRewardedVideoManager的静态回调上报
 */
public abstract class CustomEventRewardedVideo {

    protected abstract boolean checkAndInitializeSdk(@NonNull Activity launcherActivity,
                                                     @NonNull Map<String, Object> localExtras,
                                                     @NonNull Map<String, String> serverExtras) throws Exception;

    @NonNull
    protected abstract String getAdNetworkId();

    protected abstract boolean hasVideoAvailable();

    protected abstract void loadWithSdkInitialized(@NonNull Activity activity,
                                                   @NonNull Map<String, Object> localExtras,
                                                   @NonNull Map<String, String> serverExtras) throws Exception;

    protected abstract void onInvalidate();

    protected abstract void showVideo();

    @Nullable
    protected abstract LifecycleListener getLifecycleListener();

    /**
     * SDK已初始化时登记生命周期监听，然后加载；加载抛出的异常按内部错误上报
     */
    final void loadCustomEvent(@NonNull Activity activity,
                               @NonNull Map<String, Object> localExtras,
                               @NonNull Map<String, String> serverExtras) {
        try {
            if (checkAndInitializeSdk(activity, localExtras, serverExtras)) {
                Imod.addLifecycleListener(getLifecycleListener());
            }
            loadWithSdkInitialized(activity, localExtras, serverExtras);
        } catch (Exception e) {
            ImodRewardedVideoManager.onRewardedVideoLoadFailure(getClass(), getAdNetworkId(), ImodErrorCode.INTERNAL_ERROR);
        }
    }
}
