package com.ralradex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.net.Uri;

import com.base.log.JMData;
import com.base.log.config.JMConfiguration;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.analytics.events.PageEvents;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The facade's events, as the event log posts them to its collector. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private HttpServer collector;
    private final BlockingQueue<JSONArray> batches = new LinkedBlockingQueue<>();
    private Context context;

    @Before
    public void setUp() throws Exception {
        collector = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        collector.createContext("/clientlog", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            try {
                batches.add(new JSONObject(body.toString("UTF-8")).getJSONArray("events"));
            } catch (Exception e) {
                batches.add(new JSONArray());
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();
        context = RuntimeEnvironment.getApplication();
        JMData.init(context, JMConfiguration.init("cp", "game")
                .setPostUrl("http://127.0.0.1:" + collector.getAddress().getPort() + "/clientlog"));
    }

    @After
    public void tearDown() {
        collector.stop(0);
    }

    /** Flushes the log until an event of each id has been posted; returns those events' params. */
    private Map<String, List<JSONObject>> posted(String... eventIds) throws Exception {
        Map<String, List<JSONObject>> found = new HashMap<>();
        List<JSONArray> seen = new ArrayList<>();
        for (int round = 0; round < 20 && found.size() < eventIds.length; round++) {
            JMData.onPause();
            JSONArray batch = batches.poll(500, TimeUnit.MILLISECONDS);
            for (int i = 0; batch != null && i < batch.length(); i++) {
                JSONObject event = batch.getJSONObject(i);
                if (Arrays.asList(eventIds).contains(event.getString("event_id"))) {
                    found.computeIfAbsent(event.getString("event_id"), k -> new ArrayList<>()).add(event);
                }
            }
            if (batch != null) seen.add(batch);
        }
        assertEquals(seen.toString(), eventIds.length, found.size());
        return found;
    }

    @Test
    public void typedEventReachesTheLogWithGlobalParams() throws Exception {
        Analytics.setGlobalParam("uid", "u-1");
        CommonEvents.trackButtonClick("首页", "search");

        List<JSONObject> events = posted("click_button").get("click_button");
        assertEquals(1, events.size());
        JSONObject params = events.get(0).getJSONObject("params");
        assertEquals("首页", params.getString("page_title"));
        assertEquals("search", params.getString("button_name"));
        assertEquals("u-1", events.get(0).getJSONObject("global").getString("uid"));
    }

    @Test
    public void callerParamsOverrideAndJsonKeysAreCopied() throws Throwable {
        PageEvents.clickButton("buy", "client://x/", new EventParams().put("event_type", "mine"));
        JSONObject json = new JSONObject().put("level", 3).put("extra", new JSONObject().put("a", 1));
        Analytics.customEvent("json_event", json);

        Map<String, List<JSONObject>> events = posted("click_button", "json_event");
        JSONObject click = events.get("click_button").get(0).getJSONObject("params");
        JSONObject fromJson = events.get("json_event").get(0).getJSONObject("params");
        assertEquals("mine", click.getString("event_type"));
        assertEquals("buy", click.getString("button"));
        assertEquals(3, fromJson.getInt("level"));
        assertEquals(1, fromJson.getJSONObject("extra").getInt("a"));
    }

    @Test
    public void installAttributionIsReportedOncePerChannelAndPriority() throws Exception {
        Uri uri = Uri.parse("client://home?app_ch=store&app_ch_priority=2&channel=c1");
        PageEvents.AppEvents.reportInstallAttr(context, uri, PageEvents.AppEvents.LaunchSource.SCHEME);
        PageEvents.AppEvents.reportInstallAttr(context, uri, PageEvents.AppEvents.LaunchSource.SCHEME);
        PageEvents.AppEvents.reportInstallAttr(context, Uri.parse("client://home?channel=c2"),
                PageEvents.AppEvents.LaunchSource.SCHEME);
        PageEvents.AppEvents.reportInstallAttr(context, Uri.parse("client://home?app_ch=store&app_ch_priority=high"),
                PageEvents.AppEvents.LaunchSource.PUSH);

        List<JSONObject> events = posted(PageEvents.AppEvents.APP_INSTALL_ATTR).get(PageEvents.AppEvents.APP_INSTALL_ATTR);
        assertEquals(2, events.size());
        JSONObject first = events.get(0).getJSONObject("params");
        assertEquals(2, first.getInt("app_ch_priority"));
        assertEquals("scheme", first.getString("app_from"));
        assertEquals("c1", first.getString("channel"));
        assertEquals(0, events.get(1).getJSONObject("params").getInt("app_ch_priority"));
    }

    @Test
    public void launchAttributionCarriesTheQueryAndOmitsAMissingMessageId() throws Exception {
        PageEvents.AppEvents.reportLaunchAttr(PageEvents.AppEvents.LaunchSource.PUSH,
                Uri.parse("client://goods?id=7&flag"), null);

        JSONObject params = posted(PageEvents.AppEvents.APP_LAUNCH_ATTR).get(PageEvents.AppEvents.APP_LAUNCH_ATTR)
                .get(0).getJSONObject("params");
        JSONObject info = params.getJSONObject("launch_info");
        assertEquals("7", info.getString("id"));
        assertEquals("", info.getString("flag"));
        assertFalse(params.has("message_id"));
    }
}
