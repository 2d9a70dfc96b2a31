/*
 * Keeps a process-wide list of names in a lazily created singleton: register adds a name only if
 * absent, unregister removes it, and isRegistered tests it.
 */
package com.welsatra.card.vip.reactnative.base;

import java.util.Vector;

public class ActiveNameRegistry {

    private Vector<String> registeredNames;

    private volatile static ActiveNameRegistry instance;

    private ActiveNameRegistry() {
        registeredNames = new Vector<>(20);
    }

    public static ActiveNameRegistry getInstance() {
        // Double-checked locking: the volatile field lets callers skip the lock once the instance
        // exists, and the second check inside the lock stops two threads creating two instances.
        if (instance == null) {
            synchronized (ActiveNameRegistry.class) {
                if (instance == null) {
                    instance = new ActiveNameRegistry();
                }
            }
        }
        return instance;
    }

    public boolean isRegistered(String name) {
        return registeredNames.contains(name);
    }

    public void unregister(String name) {
        if (registeredNames.contains(name)) {
            registeredNames.remove(name);
        }
    }

    public void register(String name) {
        if (!registeredNames.contains(name)) {
            registeredNames.add(name);
        }
    }
}
