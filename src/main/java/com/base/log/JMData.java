package com.base.log;

import android.content.Context;

import com.base.log.config.ApplicationContextHolder;
import com.base.log.config.JMConfiguration;
import com.base.log.config.LogConfig;
import com.base.network.HeaderManager;
import com.base.util.LogUtil;
import com.base.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The event log: events are recorded with the global params and the time, kept in a queue, and
 * posted in batches to the configured post url (when the queue is full, after init and when the
 * app comes to or leaves the foreground). A batch that fails to post stays queued.
 */
public class JMData {
    static final int BATCH_SIZE = 20;
    static final int MAX_PENDING = 500;
    private static final Map<String, Object> globalParams = new ConcurrentHashMap<>();
    private static final List<JSONObject> pending = new ArrayList<>();
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    private static volatile boolean initialized;
    /** server time less local time, in ms, from the time url */
    private static volatile long timeOffset;

    public static void init(Context context, JMConfiguration configuration) {
        ApplicationContextHolder.set(context);
        LogConfig.getInstance().init(context, configuration);
        initialized = true;
        final String timeUrl = LogConfig.getInstance().getTimeUrl();
        if (!StringUtil.isBlank(timeUrl)) {
            sender.execute(new Runnable() {
                @Override
                public void run() {
                    syncTime(timeUrl);
                }
            });
        }
        flush();
    }

    public static void onEvent(String eventId) {
        onEvent(eventId, null);
    }

    public static void onEvent(String eventId, Map<String, ?> params) {
        if (StringUtil.isBlank(eventId)) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event_id", eventId);
            event.put("timestamp", System.currentTimeMillis() + timeOffset);
            event.put("params", toJson(params));
            event.put("global", toJson(globalParams));
        } catch (JSONException e) {
            LogUtil.e(e);
            return;
        }
        LogUtil.d("JMData onEvent:" + event);
        boolean full;
        synchronized (pending) {
            pending.add(event);
            while (pending.size() > MAX_PENDING) {
                pending.remove(0);
            }
            full = pending.size() >= BATCH_SIZE;
        }
        if (full) {
            flush();
        }
    }

    /**
     * Sent with every later event; a null value removes the param.
     */
    public static void setGlobalParam(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            globalParams.remove(key);
        } else {
            globalParams.put(key, value);
        }
    }

    public static void onResume() {
        flush();
    }

    public static void onPause() {
        flush();
    }

    static void flush() {
        final String postUrl = LogConfig.getInstance().getPostUrl();
        if (!initialized || StringUtil.isBlank(postUrl)) {
            return;
        }
        final List<JSONObject> batch;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                if (!post(postUrl, batch)) {
                    synchronized (pending) {
                        pending.addAll(0, batch);
                    }
                }
            }
        });
    }

    static boolean post(String postUrl, List<JSONObject> batch) {
        HttpURLConnection connection = null;
        try {
            LogConfig config = LogConfig.getInstance();
            JSONObject body = new JSONObject();
            body.put("cpid", config.getCpid());
            body.put("gameid", config.getGameid());
            body.put("puid", config.getPuid());
            body.put("events", new JSONArray(batch));
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);

            connection = (HttpURLConnection) new URL(postUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            for (Map.Entry<String, String> header : HeaderManager.getInstance().getHeadersMap().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            LogUtil.d("JMData post " + batch.size() + " events: " + code);
            return code >= 200 && code < 300;
        } catch (Exception e) {
            LogUtil.e("JMData post failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The time url answers the server time, as a number or as a JSON object with "time" or
     * "timestamp", in seconds or in ms.
     */
    static void syncTime(String timeUrl) {
        HttpURLConnection connection = null;
        try {
            long before = System.currentTimeMillis();
            connection = (HttpURLConnection) new URL(timeUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            String text;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                text = out.toString("UTF-8").trim();
            }
            long serverTime;
            if (text.startsWith("{")) {
                JSONObject object = new JSONObject(text);
                serverTime = object.has("time") ? object.getLong("time") : object.getLong("timestamp");
            } else {
                serverTime = Long.parseLong(text);
            }
            if (serverTime < 100000000000L) {
                serverTime *= 1000;
            }
            timeOffset = serverTime - (before + System.currentTimeMillis()) / 2;
        } catch (Exception e) {
            LogUtil.e("JMData time sync failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static JSONObject toJson(Map<?, ?> map) throws JSONException {
        JSONObject object = new JSONObject();
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                if (entry.getKey() != null) {
                    object.put(String.valueOf(entry.getKey()), JSONObject.wrap(entry.getValue()));
                }
            }
        }
        return object;
    }
}
