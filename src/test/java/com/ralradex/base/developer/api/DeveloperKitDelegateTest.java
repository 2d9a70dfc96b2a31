package com.ralradex.base.developer.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class DeveloperKitDelegateTest {

    /** Keyed like the app's DeveloperKit. */
    static class Kit extends DeveloperKitDelegate {
        @Override
        public String getProviderKey() {
            return ConfigKeys.KitKeys.kitName;
        }
    }

    static class Other extends DeveloperKitDelegate {
        @Override
        public String getProviderKey() {
            return "other";
        }
    }

    static class Unregistered extends DeveloperKitDelegate {
        @Override
        public String getProviderKey() {
            return "unregistered";
        }
    }

    static class FixedProvider implements DeveloperKitService {
        final String host;

        FixedProvider(String host) {
            this.host = host;
        }

        public void init(Application application) {
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return !defaultValue;
        }

        public Long getLong(String key, long defaultValue) {
            return defaultValue + 1;
        }

        public String getString(String key, String defaultValue) {
            return host;
        }

        public void callApi(String api, Map<String, Object> request, DeveloperCallback callback) {
            callback.onResult(true, request);
        }
    }

    private final Properties saved = new Properties();

    @Before
    public void clearSettings() {
        // the app's test runner points every host at the backend stand-in for the whole JVM
        saved.putAll(System.getProperties());
        System.clearProperty("developer.kit." + ConfigKeys.defaultApiHost);
        System.clearProperty("developer.kit." + ConfigKeys.webApiHost);
    }

    @After
    public void restoreSettings() {
        System.setProperties(saved);
    }

    @Test
    public void hostOverrideReachesTheKitAndItsAbsenceGivesTheDefault() {
        Kit kit = new Kit();
        assertEquals("https://app-api.example", kit.getString(ConfigKeys.defaultApiHost, "https://app-api.example"));

        System.setProperty("developer.kit." + ConfigKeys.defaultApiHost, "http://127.0.0.1:43123");
        assertEquals("http://127.0.0.1:43123", kit.getString(ConfigKeys.defaultApiHost, "https://app-api.example"));
        assertEquals("https://web-api.example", kit.getString(ConfigKeys.webApiHost, "https://web-api.example"));
    }

    @Test
    public void withoutProviderEveryGetterGivesItsDefaultAndCallApiStaysSilent() {
        Unregistered other = new Unregistered();
        assertEquals("d", other.getString(ConfigKeys.clientApiHost, "d"));
        assertTrue(other.getBoolean(ConfigKeys.debugModeFlag, true));
        assertEquals(Long.valueOf(7), other.getLong(ConfigKeys.resVersion, 7));
        boolean[] called = {false};
        other.callApi("toMarket", Collections.emptyMap(), (success, result) -> called[0] = true);
        assertFalse(called[0]);
    }

    @Test
    public void providerIsLookedUpOnceAndLaterRegistrationsReplaceByKey() {
        Other before = new Other();
        DeveloperKitService first = new FixedProvider("http://first");
        DeveloperManager.registerProvider("other", first);
        DeveloperManager.registerProvider("other", null);
        DeveloperManager.registerProvider(null, new FixedProvider("http://none"));
        assertSame(first, DeveloperManager.getProvider("other"));

        assertEquals("d", before.getString(ConfigKeys.webApiHost, "d"));
        Other after = new Other();
        assertEquals("http://first", after.getString(ConfigKeys.webApiHost, "d"));
        assertFalse(after.getBoolean(ConfigKeys.debugModeFlag, true));
        assertEquals(Long.valueOf(8), after.getLong(ConfigKeys.resVersion, 7));
        Map<String, Object>[] got = new Map[1];
        Map<String, Object> request = Collections.singletonMap("context", "x");
        after.callApi("toMarket", request, (success, result) -> got[0] = result);
        assertSame(request, got[0]);

        DeveloperManager.registerProvider("other", new FixedProvider("http://second"));
        assertEquals("http://second", new Other().getString(ConfigKeys.webApiHost, "d"));
    }

    /** No public no-arg constructor: nothing is registered. */
    public static class NeedsArgument extends FixedProvider {
        public NeedsArgument(String host) {
            super(host);
        }
    }

    @Test
    public void providerClassThatCannotBeCreatedRegistersNothing() {
        DeveloperManager.registerProviderClass("broken", NeedsArgument.class);
        assertNull(DeveloperManager.getProvider("broken"));
    }
}
