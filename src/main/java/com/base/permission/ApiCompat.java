package com.base.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.base.util.LogUtil;

import java.io.File;

/**
 * Differences between Android versions.
 */
public class ApiCompat {

    /**
     * From Android 7 a file is handed to another app through a content uri, with read access
     * granted on the intent.
     */
    public static Uri fixUri(Intent intent, File file, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                return uri;
            } catch (IllegalArgumentException e) {
                LogUtil.e(e);
            }
        }
        return Uri.fromFile(file);
    }
}
