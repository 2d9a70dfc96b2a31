/*
 * Clipboard helpers that either blank the primary clip or read its first item as trimmed text.
 * Both catch every Throwable, so a failure ends in a printed stack trace or an empty string.
 */
package com.welsatra.card.vip.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.ralradex.base.common.runtime.LogUtils;

/**
 * 剪贴板工具类
 */

public class ClipboardUtils {

    public static void clearClipboard(Context context) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                ClipData clipData = ClipData.newPlainText(null, "");
                // Devices whose brand contains "samsung" in any letter case get a single space
                // instead of an empty string as the cleared clip.
                if (Build.BRAND.toLowerCase().contains("samsung")) {
                    clipData = ClipData.newPlainText(null, " ");
                }
                clipboardManager.setPrimaryClip(clipData);
            }
        } catch (Throwable thr) {

            thr.printStackTrace();

        }

    }

    public static String getClipboardText(Context context) {

        // Returns "" for a missing clip, a null first item or null text, and for anything that
        // throws, such as a null clipboard manager or a clip with no items; otherwise the text is
        // trimmed, so "  abc \n" yields "abc".
        try {
            final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData data = clipboardManager.getPrimaryClip();

            if (data == null) {
                LogUtils.log("ClipboardUtils", "data is " + data);
                return "";
            }
            final ClipData.Item item = data.getItemAt(0);

            if (item == null) {
                LogUtils.log("ClipboardUtils", "item is " + item);
                return "";
            }
            if (item.getText() == null) {
                LogUtils.log("ClipboardUtils", "item.getText() is " + item.getText());
                return "";
            }
            String content = item.getText().toString();
            LogUtils.log("ClipboardUtils", "content is " + content.trim());
            return content.trim();
        } catch (Throwable throwable) {
            LogUtils.log("ClipboardUtils", "报错了");
            return "";
        }
    }
}
