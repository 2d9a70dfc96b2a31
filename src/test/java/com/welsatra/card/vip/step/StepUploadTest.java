package com.welsatra.card.vip.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.LocalDate;
import java.util.Map;

import stub.backend.Store;

/** The day's steps are uploaded on the first login of the day, once. */
@RunWith(AppTestRunner.class)
public class StepUploadTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void theFirstLoginOfTheDayUploadsTheStepsOnce() throws Exception {
        Map<String, Object> user = AppTestSupport.login("gina");
        String key = user.get("uid") + ":" + LocalDate.now();
        StepCounter counter = StepCounter.getInstance();
        counter.steps = 0;
        counter.uploadOrDefer();
        assertTrue("waits for a reading", counter.pendingUpload);
        new StepSensorListener(counter).onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
                .setValues(new float[]{4321f})
                .build());
        AppTestSupport.await(() -> Store.table("app_steps").containsKey(key));
        assertEquals(4321, Store.table("app_steps").get(key).get("steps"));
        assertEquals(40, Store.table("app_steps").get(key).get("coins"));
        assertFalse(counter.pendingUpload);
    }

    @Test
    public void onlyTheFirstLoginOfTheDayCounts() throws Exception {
        AppTestSupport.login("hank");
        UserManager manager = UserManager.getInstance();
        java.lang.reflect.Field state = UserManager.class.getDeclaredField("loginDayState");
        state.setAccessible(true);
        state.setInt(manager, -1);
        assertTrue(manager.isFirstLoginToday(RuntimeEnvironment.getApplication()));
        state.setInt(manager, -1);
        assertFalse(manager.isFirstLoginToday(RuntimeEnvironment.getApplication()));
    }
}
