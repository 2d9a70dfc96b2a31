package com.welsatra.card.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A6: a push (or link) URL saved while logged out is opened once by the main page. */
@RunWith(AppTestRunner.class)
public class PushReplayTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void theMainPageOpensTheSavedUrlOnce() throws Exception {
        AppTestSupport.login("dave");
        SpUtils.setString(RuntimeEnvironment.getApplication(), "pushUrl", "client://vip_welcome?renew=1");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent opened = AppTestSupport.awaitStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("client://vip_welcome?renew=1"), opened.getData());
        assertFalse(SpUtils.hasKey(RuntimeEnvironment.getApplication(), "pushUrl"));
    }
}
