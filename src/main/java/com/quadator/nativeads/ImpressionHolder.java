package com.quadator.nativeads;

import android.os.SystemClock;

/**
 * 视图开始可见的时间
 */
class ImpressionHolder<T> {
    final T instance;
    private final long startTime = SystemClock.uptimeMillis();

    ImpressionHolder(T instance) {
        this.instance = instance;
    }

    boolean hasRequiredTimeElapsed(int requiredTime) {
        return SystemClock.uptimeMillis() - startTime >= requiredTime;
    }
}
