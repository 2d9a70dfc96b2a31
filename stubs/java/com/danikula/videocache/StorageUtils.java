package com.danikula.videocache;

import java.io.File;

/**
 * Stand-in for the file helper of AndroidVideoCache (com.danikula:videocache), which no registry
 * serves: deletes a cache file or a cache folder with its contents.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** True when nothing is left at the path. */
    public static boolean deleteFile(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
