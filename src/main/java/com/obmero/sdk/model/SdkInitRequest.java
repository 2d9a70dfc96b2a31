package com.obmero.sdk.model;

import android.content.Context;

import com.obmero.sdk.task.TaskStartInfo;

import java.util.Map;

/**
 * Start payload of the SDK init: the game's configuration (DomiSDKConfiguration.toMapContent),
 * or null when a command runs init implicitly.
 */
public class SdkInitRequest extends TaskStartInfo {
    private final Map<String, Object> params;

    public SdkInitRequest(Context context, Map<String, Object> params) {
        super(context);
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
