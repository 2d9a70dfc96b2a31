package com.solmedex.jodo.push;

import static com.obmero.sdk.ServicesTestSupport.await;
import static com.obmero.sdk.ServicesTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.obmero.push.fcm.FcmMessagingService;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;

import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Store.clear();
        backend();
    }

    /** An activity of the app that opens the url, as the app's deep links do. */
    private void handles(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(app.getPackageName());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app.getPackageName();
        info.activityInfo.name = "DeepLinkActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info);
    }

    private Uri openedUrl() {
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was opened", started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getData();
    }

    @Test
    public void registersWithThePushServiceAndKeepsTheRegistrationId() throws Exception {
        PushManager.INSTANCE.init(app);
        await(() -> !PushHelper.getRegistrationId(app).isEmpty());
        assertTrue(PushHelper.getRegistrationId(app).startsWith("xiaomi_"));
        assertTrue(Store.table("push_devices").containsKey(PushHelper.getRegistrationId(app)));
    }

    @Test
    public void receivedMessagesOpenTheirUrl() throws Exception {
        PushManager.INSTANCE.init(app);
        await(() -> !PushHelper.getRegistrationId(app).isEmpty());
        String passThrough = "cardvip://goods/detail?id=42";
        String clicked = "cardvip://orders";
        String fcm = "cardvip://rewards";
        handles(passThrough);
        handles(clicked);
        handles(fcm);

        MiPushMessage message = new MiPushMessage();
        message.setContent(URLEncoder.encode("{\"taskId\":\"t1\",\"payload\":\"" + passThrough + "\"}", "UTF-8"));
        app.sendBroadcast(PushMessageReceiver.deliveryIntent(app, PushMessageReceiver.KIND_PASS_THROUGH, message));
        assertEquals(Uri.parse(passThrough), openedUrl());

        MiPushMessage notification = new MiPushMessage();
        notification.setTitle("Your order shipped");
        notification.setContent(clicked);
        app.sendBroadcast(PushMessageReceiver.deliveryIntent(app, PushMessageReceiver.KIND_CLICKED, notification));
        assertEquals(Uri.parse(clicked), openedUrl());

        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("payload", fcm).addData("task_id", "t2").build());
        assertEquals(Uri.parse(fcm), openedUrl());
    }
}
