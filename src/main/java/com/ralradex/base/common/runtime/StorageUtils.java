/*
 * Reports storage sizes in bytes for the app's "inner" storage path and for other mounted volumes,
 * and bundles them into JSON. getInnerSdcardPath picks the inner path, getVolumePaths lists
 * volumes through a reflective StorageManager call, and getTotalSize/getAvailableSize query each
 * path with StatFs. A volume equal to the inner path is not counted as external. Failures are
 * logged and become 0 or a missing JSON field instead of an exception.
 */
package com.ralradex.base.common.runtime;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StorageUtils {

    /*
     * 指定路径的可用大小
     * */
    public static long getAvailableSize(String sdcard) {
        // A path that does not exist gives 0, which the external-size methods read as "try the
        // next volume".
        if (!new File(sdcard).exists()) {
            return 0;
        }
        StatFs statf = new StatFs(sdcard);
        // API 18 and later report bytes directly; older versions multiply blocks by block size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return statf.getAvailableBytes();
        }
        long blocks = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statf.getAvailableBlocksLong() : statf.getAvailableBlocks();
        long blockSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statf.getBlockSizeLong() : statf.getBlockSize();
        // The product is computed in long: 1,000,000 blocks of 4096 bytes is 4,096,000,000, which
        // is beyond int range.
        return blocks * blockSize;
    }

    /*
     *  指定路径的总容量
     * */
    public static long getTotalSize(String sdcard) {
        // Same existence check and API split as getAvailableSize, using the total block count.
        if (!new File(sdcard).exists()) {
            return 0;
        }
        StatFs statF = new StatFs(sdcard);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return statF.getTotalBytes();
        }
        long blocks = statF.getBlockCount();
        long blockSize = statF.getBlockSize();
        return blocks * blockSize;
    }

    /*
     *  外置存储器容量
     * */

    public static long getExtSdcardTotalSize(Context context) {

        // If the inner path lookup fails it stays null, and then no volume is excluded as inner.
        String innerSDcardPath = null;
        try {
            innerSDcardPath = getInnerSdcardPath(context);
        } catch (Exception e) {
            LogUtils.logException("",e);
        }

        try {
            String[] volumePaths = getVolumePaths(context);
            if (volumePaths != null) {
                for (String volumePath : volumePaths) {
                    // Scans volumes in the order getVolumePaths returns them and returns the first
                    // non-inner one with a nonzero size. For [inner, second], the second volume's
                    // total is returned.
                    if (StringUtils2.isEmpty(innerSDcardPath) || !innerSDcardPath.equals(volumePath)) {
                        long v = 0;
                        try {
                            v = getTotalSize(volumePath);
                        } catch (Exception e) {
                            LogUtils.logException("",e);
                        }
                        if (v != 0) {
                            return v;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException("",e);
        }
        return 0;
    }


    /**
     * Any failure while resolving or measuring the inner path gives 0.
     */
    public static long getInnerAvailableSize(Context contex) {
        try {
            return  getAvailableSize(getInnerSdcardPath(contex));
        } catch (Exception e) {
            LogUtils.logException("",e);
        }
        return 0;
    }

    /**
     * Probes external app storage by creating and deleting a file there. If that works, the parent
     * of the external cache dir is returned. Any exception, such as a null dir when external
     * storage is unavailable, falls back to the parent of the internal files dir. A null context
     * gives the public external storage root.
     */
    public static String getInnerSdcardPath(Context context) {
        if (context != null) {
            try {
                context.getExternalFilesDir("testExterDir").createNewFile();
                context.getExternalFilesDir("testExterDir").delete();
                return context.getExternalCacheDir().getParentFile().getPath();
            } catch (Exception e) {
                return context.getFilesDir().getParentFile().getPath();
            }
        }
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static long getInnerTotalSize(Context context) {
        try {
            return  getTotalSize(getInnerSdcardPath(context));
        } catch (Exception e) {
            LogUtils.logException("",e);
        }
        return 0;
    }

    public static JSONObject getStorageInfo(Context context) {
        JSONObject jsonObject = new JSONObject();

        // A failure part-way leaves only the inner fields written before it.
        String innerSDcardPath = null;
        try {
            innerSDcardPath = getInnerSdcardPath(context);
            jsonObject.put("innerSDcardPath", innerSDcardPath);
            jsonObject.put("innerSDcardTotalSize", getTotalSize(innerSDcardPath));
            jsonObject.put("innerSDcardAvailableSize", getAvailableSize(innerSDcardPath));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONArray array = new JSONArray();

        try {
            String[] volumePaths = getVolumePaths(context);
            // With no volume list the result has no "extSDcard" key at all, unlike an empty list.
            if (volumePaths == null) {
                return jsonObject;
            }
            for (String volumePath : volumePaths) {
                if (StringUtils2.isEmpty(innerSDcardPath) || !innerSDcardPath.equals(volumePath)) {
                    // An item is added only if all three of its fields were put without error.
                    JSONObject item = new JSONObject();
                    try {
                        item.put("extSDcardPath", volumePath);
                        item.put("extSDcardTotalSize", getTotalSize(volumePath));
                        item.put("extSDcardAvailableSize", getAvailableSize(volumePath));
                        array.put(item);
                    } catch (Exception e) {
                        LogUtils.logException("",e);
                    }
                }
            }
            jsonObject.put("extSDcard", array);
        } catch (Exception e) {
            LogUtils.logException("",e);
        }
        return jsonObject;
    }

    /*
     *  外置存储的可用存储容量
     * */
    public static long getExtSdcardAvailableSize(Context context) {
        // Picks its volume on its own, the first non-inner one with nonzero free space, so it may
        // not measure the same volume as getExtSdcardTotalSize.
        String innerSDcardPath = null;
        try {
            innerSDcardPath = getInnerSdcardPath(context);
        } catch (Exception e) {
            LogUtils.logException("",e);
        }

        try {
            String[] volumePaths = getVolumePaths(context);
            if (volumePaths != null) {
                for (String volumePath : volumePaths) {
                    if (StringUtils2.isEmpty(innerSDcardPath) || !innerSDcardPath.equals(volumePath)) {
                        long v = 0;
                        try {
                            v = getAvailableSize(volumePath);
                        } catch (Exception e) {
                            LogUtils.logException("",e);
                        }
                        if (v != 0) {
                            return v;
                        }

                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException("",e);
        }
        return 0;
    }

    /**
     * The method is looked up by name and invoked by reflection. Any reflection failure returns
     * null, which callers treat as "no volumes".
     */
    public static String[] getVolumePaths(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService("storage");
        try {
            Method method = StorageManager.class.getMethod("getVolumePaths");
            method.setAccessible(true);
            return (String[]) method.invoke(storageManager);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }
}
