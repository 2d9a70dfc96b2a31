package com.quadator.splashads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvono.AdEngineTestSupport;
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
import java.util.concurrent.TimeUnit;

/** D6: the splash network named by the manifest's splash config is initialised, its splash loads, shows, is clicked and dismissed. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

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

    /** A splash config of the manifest's network without a code id. */
    private void configureWithoutCodeId() throws Exception {
        configure(new JSONObject().put("network", "gdt").put("appid", "app-1")
                .put("custom-event-class-name", "com.mopub.splashads.GDTSplash").toString());
    }

    private void configure(String config) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("splash_class_data", config);
    }

    @Test
    public void configuredSplashLoadsShowsIsClickedAndDismissed() {
        FrameLayout container = new FrameLayout(activity);
        JDSplashManager.init(activity, container);
        assertTrue(JDSplashManager.hasSplash());

        JDSplashManager.showSplash(activity, container);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        ViewGroup frame = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        frame.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("loaded", "show", "clicked", "dismissed"), events);
        assertFalse(JDSplashManager.hasSplash());
    }

    @Test
    public void splashWithoutFillReportsTheFailure() throws Exception {
        configureWithoutCodeId();
        JDSplashManager.init(activity, new FrameLayout(activity));
        assertEquals(Arrays.asList("failed -1"), events);
        assertFalse(JDSplashManager.hasSplash());
    }

    @Test
    public void splashWithoutAClassNameReportsTheFailure() throws Exception {
        configure(new JSONObject().put("network", "gdt").put("appid", "app-1").put("codeid", "c-1").toString());
        JDSplashManager.init(activity, new FrameLayout(activity));
        assertEquals(Arrays.asList("failed 5"), events);
    }
}
