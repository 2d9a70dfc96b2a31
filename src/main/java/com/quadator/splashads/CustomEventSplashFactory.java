/*
 * Creates splash adapters by reflection from a class name, through a static factory instance that
 * can be replaced.
 */
package com.quadator.splashads;

import java.lang.reflect.Constructor;

public class CustomEventSplashFactory {
    private static CustomEventSplashFactory instance = new CustomEventSplashFactory();

    public CustomEventSplashFactory() {
    }

    public static CustomEventSplash create(String className) {
        return instance.instantiate(className);
    }

    @Deprecated
    public static void setInstance(CustomEventSplashFactory factory) {
        instance = factory;
    }

    protected CustomEventSplash instantiate(String className) {
        try {
            // asSubclass throws ClassCastException if the named class does not extend
            // CustomEventSplash, and a null name makes Class.forName throw NullPointerException.
            Class<? extends CustomEventSplash> splashClass = Class.forName(className).asSubclass(CustomEventSplash.class);
            Constructor<? extends CustomEventSplash> splashConstructor = splashClass.getDeclaredConstructor();

            // Lets a non-public no-argument constructor be used.
            splashConstructor.setAccessible(true);
            CustomEventSplash customEventSplash = splashConstructor.newInstance();
            return customEventSplash;
        } catch (Throwable throwable) {
            // Checked exceptions such as ClassNotFoundException or NoSuchMethodException reach the
            // caller as themselves, although this method does not declare them.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
