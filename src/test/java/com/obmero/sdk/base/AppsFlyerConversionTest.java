package com.obmero.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.base.util.io.PreferencesUtil;
import com.obmero.authcore.AccountTestSupport;
import com.obmero.core.DomiSDKCore;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.info.DomiSDKConfiguration;
import com.obmero.sdk.net.HostConfig;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer;
import stub.backend.Store;

/** S9: the SDK's events reaching the event log, and AppsFlyer install data reaching the game. */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerConversionTest {

    @Test
    public void gameEventsAreSentToTheEventLogWhenTheActivityPauses() throws Exception {
        AccountTestSupport.resetProcessState();
        Robolectric.setupContentProvider(SDKInitProvider.class);
        ShadowLooper.idleMainLooper();
        String backend = BackendServer.start().baseUrl();
        Store.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the game's SDK init starts the event log on the analytics host
        HostConfig.setSdkHost(backend);
        HostConfig.setAnalyzeHost(backend);
        DomiSDKCore.getInstance().SDKInit(activity, new DomiSDKConfiguration("1.1.0"), null);

        DomiSDKEvents.logStartLevel("level-3");
        DomiSDKEvents.logSkinUsed("red-cape");
        DomiSDKCore.getInstance().onActivityPause(activity);

        long end = System.currentTimeMillis() + 30_000;
        while (!(received("ingame_startLevel", "level-3") && received("ingame_skinUsed", "red-cape"))) {
            assertTrue("events not received", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static boolean received(String eventId, String param) {
        for (Map<String, Object> event : Store.table("client_log").values()) {
            if (eventId.equals(event.get("event_id")) && String.valueOf(event.get("params")).contains(param)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void playerInfoKeepsTheLastTwoRecords() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DomiSDKEvents.setContextHolder(context);
        DomiSDKEvents.logPlayerInfo("", "", 1, "", "");
        DomiSDKEvents.logPlayerInfo("Ann", "c1", 3, "S1", "s1");
        DomiSDKEvents.logPlayerInfo("Bob", "c2", 4, "S1", "s1");
        DomiSDKEvents.logPlayerInfo("Cid", "c3", 5, "S2", "s2");

        JSONArray kept = new JSONArray(PreferencesUtil.getString(context, "player_info_key"));
        assertEquals(2, kept.length());
        assertTrue(kept.getString(0).contains("\"Bob\""));
        assertTrue(kept.getString(1).contains("\"Cid\""));
    }

    @Test
    public void conversionDataReachesTheGameWhenItArrivesAndWhenItListensLater() {
        List<Map<String, String>> heard = new ArrayList<>();
        DomiSDKCore.setListener(heard::add);

        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Non-organic");
        data.put("media_source", "campaign_x");
        new ConversionListener("af-uid-1").onConversionDataSuccess(data);
        assertEquals(1, heard.size());
        assertEquals("campaign_x", heard.get(0).get("media_source"));
        assertEquals("af-uid-1", heard.get(0).get("afuid"));

        // a listener set later is handed the data already received
        List<Map<String, String>> late = new ArrayList<>();
        DomiSDKCore.setListener(late::add);
        assertEquals("Non-organic", late.get(0).get("af_status"));
    }
}
