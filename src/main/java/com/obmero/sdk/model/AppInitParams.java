package com.obmero.sdk.model;

import android.content.Context;

import com.obmero.sdk.task.TaskStartInfo;

/**
 * Start payload of the app init, with the name it reports itself under.
 */
public class AppInitParams extends TaskStartInfo {
    private final String name;

    public AppInitParams(Context context, String name) {
        super(context);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
