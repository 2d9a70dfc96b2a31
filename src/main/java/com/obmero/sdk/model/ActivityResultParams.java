package com.obmero.sdk.model;

import android.app.Activity;
import android.content.Intent;

import com.obmero.sdk.task.TaskStartInfo;

/**
 * An activity result handed on from DomiSDKCore.onActivityResult.
 */
public class ActivityResultParams extends TaskStartInfo {
    private int requestCode;
    private int resultCode;
    private Intent data;

    public ActivityResultParams(Activity activity) {
        super(activity);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}
