package com.obmero.sdk.model;

import android.content.Context;
import android.content.res.Configuration;

import com.obmero.sdk.task.TaskStartInfo;

/**
 * Start payload of a command that needs nothing but its context (and the new configuration, for
 * onConfigurationChanged).
 */
public class EmptyParams extends TaskStartInfo {
    private final Configuration configuration;

    public EmptyParams(Context context, Configuration configuration) {
        super(context);
        this.configuration = configuration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
