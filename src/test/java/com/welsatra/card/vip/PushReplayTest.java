package com.welsatra.card.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.util.SpUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A tapped push notification opens its URL in the running app; a push (or link) URL saved
 * while logged out is opened once by the main page.
 */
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

    @Test
    public void aTappedNotificationOpensItsUrl() throws Exception {
        MiPushMessage notification = new MiPushMessage();
        notification.setTitle("VIP renewed");
        notification.setContent("client://vip_welcome?renew=1");
        RuntimeEnvironment.getApplication().sendBroadcast(PushMessageReceiver.deliveryIntent(
                RuntimeEnvironment.getApplication(), PushMessageReceiver.KIND_CLICKED, notification));
        Intent opened = AppTestSupport.awaitStarted();
        assertEquals(Uri.parse("client://vip_welcome?renew=1"), opened.getData());
        assertEquals(VipWelcomeActivity.class.getName(), opened.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
    }
}
