package com.welsatra.card.vip.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's private preference files by name.
 */
class SpFactory {

    static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
