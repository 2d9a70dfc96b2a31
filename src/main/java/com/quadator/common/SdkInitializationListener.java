package com.quadator.common;

/**
 * 广告SDK（全部渠道适配器）初始化结束
 */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
