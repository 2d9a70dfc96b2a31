package com.ralradex.sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;


import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SensorDataManagerTest {

    @Test
    public void initIdentifiesLoginAndAppStartReachSensorsData() throws Exception {
        SensorDataManager.INSTANCE.init(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:9/sa?project=default", "puid-1", false);
        SensorsDataAPI sa = SensorsDataAPI.sharedInstance();
        List<String> events = new ArrayList<>();
        List<JSONObject> props = new ArrayList<>();
        sa.setTrackEventCallBack((name, properties) -> {
            events.add(name);
            props.add(properties);
            return false;
        });

        SensorDataManager.INSTANCE.login("uid-9");
        SensorDataManager.INSTANCE.registerAppName();
        SensorDataManager.INSTANCE.trackAppStart();
        // Sensors Data runs its tasks on its own thread.
        for (int i = 0; i < 100 && !events.contains("AppStart"); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("puid-1", sa.getAnonymousId());
        assertEquals("uid-9", sa.getLoginId());
        assertEquals("uid-9", sa.getDistinctId());
        assertTrue(sa.getSuperProperties().has("AppName"));
        assertTrue(events.toString(), events.contains("AppStart"));
        assertEquals("Android", props.get(events.indexOf("AppStart")).getString("os"));
    }
}
