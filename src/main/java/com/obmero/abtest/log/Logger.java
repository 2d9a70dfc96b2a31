/*
 * Wraps Android's Log with two static switches, both off by default. enabled gates exceptions,
 * plain messages and info lines. debugEnabled gates debug lines, including framed blocks and task
 * tables, which are drawn entirely through logDebug. Messages end up in logInternal, which
 * prefixes the tag and splits anything over 4000 bytes into several Log.i calls, breaking at
 * newlines where it can.
 */
package com.obmero.abtest.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Logger {
    private static boolean enabled = false;
    private static boolean debugEnabled = false;

    /**
     * Picks where the next chunk ends by scanning back from start + 4000 (capped at the last byte)
     * for a newline byte. It returns that index, or the cap when the window holds no newline. With
     * start 0 and a newline at 3500 it returns 3500; with no newline it returns 4000.
     */
    private static int findSplitIndex(byte[] bytes, int start) {
        int end = Math.min(start + 4000, bytes.length - 1);

        int index;
        for (index = end; index > end - 4000; --index) {
            if (bytes[index] == 10) {
                return index;
            }
        }

        return end;
    }

    public static void logException(Exception exception) {
        if (enabled && exception != null) {
            Log.e("SA.Exception", "", exception);
        }

    }

    public static void logMessage(String msg) {
        if (enabled) {
            logInternal((String) null, msg, (Throwable) null);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            logInternal(tag, msg, (Throwable) null);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            logInternal(tag, msg, (Throwable) null);
        }
    }


    /**
     * Pretty-prints rawData with four-space indentation when it parses as a JSON object or array,
     * and puts msg on the line above it. Each resulting line is logged with a border prefix
     * between a top and bottom border. Every row goes through logDebug, so the block appears only
     * when debugEnabled is set.
     */
    public static void logBlock(String tag, String msg, String rawData) {
        try {
            if (rawData.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(rawData);
                rawData = jsonObject.toString(4);
            } else if (rawData.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(rawData);
                rawData = jsonArray.toString(4);
            }
        } catch (JSONException e) {
            // not valid JSON: log the raw text as it is
        }

        StringBuilder builder = new StringBuilder();
        builder.append(msg);
        builder.append(System.getProperty("line.separator"));
        builder.append(rawData);
        rawData = builder.toString();
        logBorder(tag, true);
        String[] lines = rawData.split(System.getProperty("line.separator"));
        int length = lines.length;

        for (int i = 0; i < length; ++i) {
            String line = lines[i];
            StringBuilder lineBuilder = new StringBuilder();
            lineBuilder.append("║ ");
            lineBuilder.append(line);
            logDebug(tag, lineBuilder.toString());
        }

        logBorder(tag, false);
    }

    /**
     * Not gated by either switch; gating happens in the wrappers above. A null tag becomes the
     * bare prefix, and any other tag is appended to the prefix after a dash.
     */
    public static void logInternal(String tag, String msg, Throwable throwable) {
        String rest = null;

        try {
            if (msg != null) {
                StringBuilder tagBuilder;
                if (tag == null) {
                    tagBuilder = new StringBuilder();
                    tagBuilder.append("DomiABTest");
                    tag = tagBuilder.toString();
                } else {
                    tagBuilder = new StringBuilder();
                    tagBuilder.append("DomiABTest-");
                    tagBuilder.append(tag);
                    tag = tagBuilder.toString();
                }

                byte[] bytes = msg.getBytes();
                int length = bytes.length;
                if (length <= 4000) {
                    Log.i(tag, msg, throwable);
                    return;
                }

                // split messages longer than 4000 bytes into chunks, preferably at line breaks
                int start = 0;

                // Each pass logs bytes from start up to the split index. A chunk shorter than 4000
                // ended on a newline, so start skips past that byte. Example: 9000 bytes with
                // newlines at 3500 and 7000 log 0–3499, then 3501–6999, then 7001–8999 after the
                // loop.
                while (start < length - 4000) {
                    int splitIndex = findSplitIndex(bytes, start);
                    int chunkLength = splitIndex - start;
                    Log.i(tag, new String(bytes, start, chunkLength), (Throwable) null);
                    start = splitIndex;
                    if (chunkLength < 4000) {
                        start = splitIndex + 1;
                    }
                }

                // Skips the final call when the chunks already covered every byte.
                if (length <= start) {
                    return;
                }
                rest = new String(bytes, start, length - start);
            }

            Log.i(tag, rest, throwable);
        } catch (Exception e) {
            logException(e);
        }

    }

    /**
     * Draws the top border when isTopBorder is true and the bottom border otherwise, both through
     * logDebug.
     */
    private static void logBorder(String tag, boolean isTopBorder) {
        if (isTopBorder) {
            logDebug(tag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        } else {
            logDebug(tag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        }

    }

    public static void setDebugEnabled(boolean isDebug) {
        debugEnabled = isDebug;
    }

    /**
     * Logs a framed table through logDebug: a heading right-aligned in 25 characters, a
     * three-column header row, and one row of test, taskType and status padded to fixed widths.
     */
    public static void logTaskStatus(String test, String taskType, String status) {
        logBorder((String) null, true);
        StringBuilder line = new StringBuilder();
        line.append("║ ");
        line.append(String.format("%25s", "任务加载情况"));
        logDebug((String) null, line.toString());
        line = new StringBuilder();
        line.append("║ ");
        line.append(String.format("%-18s %-10s %-10s", "任务id", "任务类型", "当前状态"));
        logDebug((String) null, line.toString());
        line = new StringBuilder();
        line.append("║ ");
        line.append(String.format("%-21s %-12s %-10s", test, taskType, status));
        logDebug((String) null, line.toString());
        logBorder((String) null, false);
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
