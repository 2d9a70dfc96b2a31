/*
 * Process-wide map from string tags to views held through weak references, so cached views can
 * still be collected. Each public call takes the map's lock and first purges entries whose views
 * are gone; null tags, and null views in putView, are ignored.
 */
package com.welsatra.card.vip.reactnative.base;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewCache {

    private Map<String, WeakReference<View>> viewMap = new HashMap<>();


    private static class SingletonHolder{
        private static ViewCache instance = new ViewCache();
    }

    public static ViewCache getInstance() {
        return SingletonHolder.instance;
    }

    private ViewCache() {
    }

    /**
     * Returns null both for unknown tags and for views collected since they were stored.
     */
    public View getView(String tag) {
        View view = null;
        if (tag != null) {
            synchronized (viewMap) {
                purgeCleared();
                WeakReference<View> viewWeakReference = viewMap.get(tag);
                if (viewWeakReference != null) {
                    view = viewWeakReference.get();
                }
            }
        }
        return view;
    }

    /**
     * Dead tags are gathered first and removed after the loop, since removing during iteration
     * over entrySet throws ConcurrentModificationException; callers hold the lock.
     */
    private void purgeCleared() {
        List<String> emptyTags = new ArrayList<>();
        for (Map.Entry<String, WeakReference<View>> entry : viewMap.entrySet()) {
            if (entry.getValue().get() == null) {
                emptyTags.add(entry.getKey());
            }
        }
        for (String tag : emptyTags) {
            viewMap.remove(tag);
        }
    }

    /**
     * 添加缓存
     *
     * @param tag  标签
     * @param view 缓存的view
     */
    public void putView(String tag, View view) {
        if (view != null && tag != null) {
            synchronized (viewMap) {
                purgeCleared();
                // A tag already present is overwritten, so each tag maps to at most one view.
                viewMap.put(tag, new WeakReference<>(view));
            }
        }
    }

    /**
     * 删除缓存
     *
     * @param tag 标签
     */
    public void removeView(String tag) {
        if (tag != null) {
            synchronized (viewMap) {
                purgeCleared();
                viewMap.remove(tag);
            }
        }
    }
}
