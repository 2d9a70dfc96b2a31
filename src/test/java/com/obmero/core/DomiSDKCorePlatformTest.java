package com.obmero.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.base.id.Puid;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.base.SDKInitProvider;
import com.obmero.sdk.config.GameConfig;
import com.obmero.sdk.config.SdkInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** S2: exit game through the channel, role id, identity queries, notification settings. */
@RunWith(RobolectricTestRunner.class)
public class DomiSDKCorePlatformTest {

    private Activity activity;
    private Object shippedConfig;

    static final class Exit implements DomiSDKCallback<String> {
        String message;
        DomiSDKError error;

        @Override
        public void success(String info) {
            message = info;
        }

        @Override
        public void failure(DomiSDKError info) {
            error = info;
        }
    }

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(SDKInitProvider.class);
        ShadowLooper.idleMainLooper();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shippedConfig = configField().get(null);
    }

    @After
    public void tearDown() throws Exception {
        configField().set(null, shippedConfig);
    }

    private static Field configField() throws Exception {
        Field field = SdkInfo.class.getDeclaredField("cachedInfo");
        field.setAccessible(true);
        return field;
    }

    /** The same settings with another distributor, as a channel build would ship them. */
    private void distributor(String name) throws Exception {
        configField().set(null, new JSONObject(shippedConfig.toString()).put("distributor", name));
    }

    private Exit exit() {
        Exit exit = new Exit();
        DomiSDKCore.getInstance().exitGame(activity, exit);
        ShadowLooper.idleMainLooper();
        return exit;
    }

    @Test
    public void exitGameGoesThroughTheDistributorsChannel() throws Exception {
        distributor("VIVO");
        assertEquals("Vivo game exit finish", exit().message);
        distributor("OPPO");
        assertEquals("Oppo game exit finish", exit().message);
    }

    @Test
    public void identityComesFromSdkinfoAndTheAppInit() {
        assertEquals("GOOGLE_PLAY", DomiSDKCore.getAppDistributor(activity));
        assertEquals(Puid.getPuid(activity), DomiSDKCore.getPuid());

        DomiSDKCore.getInstance().setGameUserID(activity, "role-42");
        assertEquals("role-42", GameConfig.getInstance().loadRoleId(activity));
    }

    @Test
    public void notificationSettingsOpenForThisApp() {
        DomiSDKCore.getInstance().openSystemNotificationSetting(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(activity.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
