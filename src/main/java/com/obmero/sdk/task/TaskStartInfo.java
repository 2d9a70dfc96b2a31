package com.obmero.sdk.task;

import android.content.Context;

/**
 * The start payload of every task: the context it runs in (an Activity for the tasks that show
 * UI); requests and params extend it with their own fields.
 */
public class TaskStartInfo {
    private final Context context;

    public TaskStartInfo(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
