package com.obmero.sdk.task;

import java.util.HashMap;

import com.obmero.sdk.config.DeviceInfo;
import com.obmero.sdk.config.SdkInfo;

class TaskStartParams extends HashMap {
    TaskStartParams(SdkTask task, TaskStartInfo startInfo) {
        this.task = task;
        this.startInfo = startInfo;
        this.put("distributor", SdkInfo.getDistributor(startInfo.getContext()));
        // The name is read again here, after start2 has already found it non-null.
        this.put("taskName", task.getTaskName());
        this.put("device_info", DeviceInfo.getInstance().toJson(startInfo.getContext()));
    }

    final SdkTask task;
    final TaskStartInfo startInfo;
}
