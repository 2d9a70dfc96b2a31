package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

/**
 * Stand-in for Huawei AGConnect (not served): a configuration stream opened only when the
 * configuration is read.
 */
public abstract class LazyInputStream {
    private final Context context;

    public LazyInputStream(Context context) {
        this.context = context;
    }

    /** Opens the configuration; null when there is none. */
    public abstract InputStream get(Context context);

    final InputStream open() {
        return get(context);
    }
}
