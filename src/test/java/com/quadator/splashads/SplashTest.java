package com.quadator.splashads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.galvono.AdEngineTestSupport;
import com.galvono.JDThirdPartyAdInfo;
import com.obmero.DOMISplashAdListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** D6: the splash network named by the app's splash config is initialised, its splash loads, shows, is clicked and dismissed. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    public static class TestSplash extends CustomEventSplash {
        static CustomEventSplashListener listener;

        @Override
        protected void loadSplash(@NonNull Context context, @NonNull Map<String, String> localExtras, @NonNull CustomEventSplashListener listener) {
            TestSplash.listener = listener;
            if ("true".equals(localExtras.get("fill"))) {
                listener.onSplashLoaded(new View(context), new JDThirdPartyAdInfo("ks", localExtras.get("codeid"), "splash-unit"));
            } else {
                listener.onSplashFailed(40004, "no fill");
            }
        }

        @Override
        protected void show(@NonNull FrameLayout container) {
        }
    }

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        AdEngineTestSupport.reset("http://127.0.0.1:1");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JDSplashManager.adListener = new DOMISplashAdListener() {
            @Override
            public void onSplashLoaded() {
                events.add("loaded");
            }

            @Override
            public void onSplashFailed(int code, String message) {
                events.add("failed " + code);
            }

            @Override
            public void onSplashShow() {
                events.add("show");
            }

            @Override
            public void onSplashDismissed() {
                events.add("dismissed");
            }

            @Override
            public void onSplashClicked() {
                events.add("clicked");
            }
        };
    }

    private void configure(boolean fill) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String config = new JSONObject().put("network", "ks").put("appid", "app-1").put("codeid", "code-9")
                .put("fill", String.valueOf(fill)).put("custom-event-class-name", TestSplash.class.getName()).toString();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("splash_class_data", config);
    }

    @Test
    public void configuredSplashLoadsShowsIsClickedAndDismissed() throws Exception {
        configure(true);
        FrameLayout container = new FrameLayout(activity);
        JDSplashManager.init(activity, container);
        assertTrue(JDSplashManager.hasSplash());

        JDSplashManager.showSplash(activity, container);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JDThirdPartyAdInfo info = new JDThirdPartyAdInfo("ks", "code-9", "splash-unit");
        TestSplash.listener.onSplashShow(info);
        TestSplash.listener.onSplashClicked(info);
        TestSplash.listener.onSplashDismissed(info);
        assertEquals(Arrays.asList("loaded", "show", "clicked", "dismissed"), events);
        assertFalse(JDSplashManager.hasSplash());
    }

    @Test
    public void splashWithoutFillReportsTheFailure() throws Exception {
        configure(false);
        JDSplashManager.init(activity, new FrameLayout(activity));
        assertEquals(Arrays.asList("failed 40004"), events);
        assertFalse(JDSplashManager.hasSplash());
    }
}
