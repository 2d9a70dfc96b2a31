package com.base.util;

import android.content.Context;

/**
 * Looks resources up by name, so SDK code works with any app's R.
 */
public class ResourceUtil {

    /**
     * The id of the resource of this type and name in the app's R, 0 when there is none.
     */
    public static int getIdByReflection(Context context, String type, String name) {
        try {
            Class<?> r = Class.forName(context.getPackageName() + ".R$" + type);
            return r.getField(name).getInt(null);
        } catch (Exception e) {
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        }
    }

    public static String getResourceString(Context context, String name) {
        return getResourceString(context, name, "");
    }

    public static String getResourceString(Context context, String name, String defaultValue) {
        int id = getIdByReflection(context, "string", name);
        if (id == 0) {
            return defaultValue;
        }
        return context.getString(id);
    }
}
