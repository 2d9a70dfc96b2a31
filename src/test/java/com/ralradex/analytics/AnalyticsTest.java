package com.ralradex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.base.log.JMData;
import com.obmero.authcore.AccountTestSupport;
import com.obmero.core.DomiSDKCore;
import com.obmero.core.info.DomiSDKConfiguration;
import com.obmero.sdk.base.SDKInitProvider;
import com.obmero.sdk.net.HostConfig;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.analytics.events.PageEvents;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stub.backend.BackendServer;
import stub.backend.Store;

/** The facade's events, as the event log that the SDK's init starts posts them to the stand-in's client log. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // the SDK's start, as the app makes it, with its hosts on the stand-in
        String backend = BackendServer.start().baseUrl();
        AccountTestSupport.resetProcessState();
        Robolectric.setupContentProvider(SDKInitProvider.class);
        HostConfig.setSdkHost(backend);
        HostConfig.setAnalyzeHost(backend);
        DomiSDKCore.getInstance().SDKInit(Robolectric.buildActivity(Activity.class).setup().get(),
                new DomiSDKConfiguration("1.1.0"), null);
        ShadowLooper.idleMainLooper();
        Store.clear();
    }

    /** Flushes the log until an event of each id has reached the stand-in; returns those events, in the order sent. */
    private Map<String, List<JSONObject>> posted(String... eventIds) throws Exception {
        Map<String, List<JSONObject>> found = new HashMap<>();
        for (int round = 0; round < 20 && found.size() < eventIds.length; round++) {
            JMData.onPause();
            Thread.sleep(250);
            found.clear();
            TreeMap<Long, Map<String, Object>> log = new TreeMap<>();
            Store.table("client_log").forEach((id, event) -> log.put(Long.parseLong(id), event));
            for (Map<String, Object> event : log.values()) {
                if (Arrays.asList(eventIds).contains(event.get("event_id"))) {
                    found.computeIfAbsent((String) event.get("event_id"), k -> new ArrayList<>()).add(new JSONObject()
                            .put("params", new JSONObject((String) event.get("params")))
                            .put("global", new JSONObject((String) event.get("global"))));
                }
            }
        }
        assertEquals(Store.table("client_log").toString(), eventIds.length, found.size());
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
