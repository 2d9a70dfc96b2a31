package com.obmero.sdk.command;

import android.content.Context;

import com.base.id.Puid;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.model.AppInitParams;
import com.obmero.sdk.model.AppInitResult;
import com.obmero.sdk.task.SdkTask;

/**
 * The app init, run by SDKInitProvider at process start: keeps the context for the SDK events,
 * reads the device's puid and opens the commands that need the app init.
 */
public class AppInitCommand extends SdkTask<AppInitParams, AppInitResult> {
    public static String puid;

    @Override
    protected void onStart(AppInitParams params, TaskCompletion completion) {
        Context context = params.getContext();
        if (context == null) {
            completion.fail(DomiSDKError.newBuilder(10022).setMessage("Context is null")
                    .setDomain("SDKErrorDomainSDKClient").build());
            return;
        }
        DomiSDKEvents.setContextHolder(context.getApplicationContext());
        puid = Puid.getPuid(context);
        SdkInitializer.setInitialized(true);
        completion.complete(new AppInitResult(params.getName()));
    }
}
