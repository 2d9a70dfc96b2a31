package com.obmero.push.core;

/**
 * 注册类型：通知、透传或两者
 */
public enum DomiPushRegisterType {
    all, notification, passThrough
}
