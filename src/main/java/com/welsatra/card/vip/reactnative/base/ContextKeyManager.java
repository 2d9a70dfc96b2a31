/*
 * Gives each Context a random string id and lets callers bind extra keys to those ids, so a string
 * can later be turned back into its Context or Activity. Contexts are held through weak references
 * in a list guarded by synchronizing on that list, and lookups drop entries whose Context has been
 * collected. getContext first maps a key through keyToId to a context id, then scans the list for
 * that id. removeActivity drops context entries but leaves keyToId aliases until removeKey is
 * called.
 */
package com.welsatra.card.vip.reactnative.base;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ContextKeyManager {

    private final List<ContextEntry> contextEntries = new ArrayList<>();

    private Map<String, String> keyToId = new HashMap<>();

    private static class ContextEntry {
        String id = UUID.randomUUID().toString();
        WeakReference<Context> contextRef;

        ContextEntry() {
        }

        ContextEntry(Context context) {
            this();
            this.contextRef = new WeakReference<>(context);
        }
    }

    /**
     * Reuses the activity's id, registering it if needed, and records key as an alias of that id;
     * binding the same key again repoints it. With a null activity both lookups give null and the
     * key is stored mapping to null.
     */
    public String bindKey(Activity activity, String key) {
        String id = getKey(activity);
        if (id == null) {
            id = registerContext(activity);
        }
        keyToId.put(key, id);
        return id;
    }

    /**
     * Contexts are matched by identity, so registering the same instance twice returns the same
     * id; a null context yields null.
     */
    public String registerContext(Context context) {
        if (context == null) {
            return null;
        }
        synchronized (contextEntries) {
            String id = findKey(context);
            if (id == null) {
                ContextEntry entry = new ContextEntry(context);
                id = entry.id;
                contextEntries.add(entry);
            }
            return id;
        }
    }

    /**
     * Removes entries for this activity and, in the same pass, any whose Context was collected;
     * removal runs after the loop because removing inside the for-each would throw
     * ConcurrentModificationException.
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            synchronized (contextEntries) {
                List<ContextEntry> remove = new ArrayList<>();
                for (ContextEntry entry : contextEntries) {
                    Context context = entry.contextRef.get();
                    if (context == null || context == activity) {
                        remove.add(entry);
                    }
                }
                for (ContextEntry entry : remove) {
                    contextEntries.remove(entry);
                }
            }
        }
    }

    /**
     * The key is a random UUID with the current millisecond time appended; it is bound as an alias
     * to the activity's id, and the key itself is returned.
     */
    public String generateKey(Activity activity) {
        String uuid = UUID.randomUUID().toString() + System.currentTimeMillis();
        bindKey(activity, uuid);
        return uuid;
    }

    /**
     * Returns the context's id, registering the context when it has none, so a non-null context
     * always gets a non-null id; registerContext rechecks under the lock, so the gap between the
     * two steps cannot add a second entry.
     */
    public String getKey(Context context) {
        String id = null;
        if (context != null) {
            synchronized (contextEntries) {
                id = findKey(context);
            }
        }
        return id == null ? registerContext(context) : id;
    }

    public void registerActivity(Activity activity) {
        registerContext(activity);
    }

    /**
     * Accepts either an alias or an id: a key found in keyToId is replaced by its id, otherwise
     * the argument itself is used as the id; the first live matching entry wins.
     */
    public Context getContext(String id) {
        String orginId = keyToId.get(id);
        if (orginId != null) {
            id = orginId;
        }
        Context context = null;
        if (id != null) {
            synchronized (contextEntries) {
                List<ContextEntry> remove = new ArrayList<>();
                for (ContextEntry entry : contextEntries) {
                    Context ctx = entry.contextRef.get();
                    if (ctx == null) {
                        remove.add(entry);
                    } else if (context == null && entry.id.equals(id)) {
                        context = ctx;
                    }
                }
                for (ContextEntry entry : remove) {
                    contextEntries.remove(entry);
                }
            }
        }
        return context;
    }

    /**
     * Needs the contextEntries lock held, as both callers do; matches by reference and prunes
     * cleared entries.
     */
    private String findKey(Context context) {
        if (context == null) {
            return null;
        }
        String id = null;
        List<ContextEntry> remove = new ArrayList<>();
        for (ContextEntry entry : contextEntries) {
            Context ctx = entry.contextRef.get();
            if (ctx == null) {
                remove.add(entry);
            } else if (id == null && ctx == context) {
                id = entry.id;
            }
        }
        for (ContextEntry entry : remove)
            contextEntries.remove(entry);
        return id;
    }

    /**
     * Returns null when the id resolves to no live context or to a Context that is not an
     * Activity.
     */
    public Activity getActivity(String id) {
        Context context = getContext(id);
        if (context != null && context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * Drops only the alias; the context entry it pointed at stays until removeActivity or
     * collection.
     */
    public void removeKey(String id) {
        keyToId.remove(id);
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        static ContextKeyManager in = new ContextKeyManager();
    }

    public static ContextKeyManager getInstance() {
        return SingletonHolder.in;
    }

    private ContextKeyManager() {
    }
}
