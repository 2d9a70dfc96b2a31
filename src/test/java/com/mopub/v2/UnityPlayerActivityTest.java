package com.mopub.v2;

import static com.obmero.sdk.ServicesTestSupport.await;
import static com.obmero.sdk.ServicesTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.messaging.MessageForwardingService;
import com.obmero.DomiUnityPlugin;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void theGameCallsThePluginAndHearsBackThroughUnitySendMessage() throws Exception {
        backend();
        UnityPlayer.clearMessages();
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        assertSame(activity, DomiUnityPlugin.getActivityContext());
        assertSame(activity, DomiUnityPlugin.getContext());
        assertFalse(activity.player.isPaused());

        // the game's calls, as its C# side makes them
        DomiUnityPlugin.init("12");
        await(() -> !UnityPlayer.sentMessages().isEmpty());
        UnityPlayer.Message message = UnityPlayer.sentMessages().get(0);
        assertEquals("DomiManager", message.gameObject);
        assertEquals(message.argument, "sdkInitSuccess", message.method);

        LocalDateTime at = LocalDateTime.now().plusHours(1);
        assertTrue(DomiUnityPlugin.addLocalNotification("1", "Energy full", "", "Come back and play",
                "{\"date\":\"" + at.format(DateTimeFormatter.BASIC_ISO_DATE) + "\",\"hour\":\"" + at.getHour()
                        + "\",\"min\":\"" + at.getMinute() + "\"}"));

        controller.pause();
        assertTrue(activity.player.isPaused());
    }

    @Test
    public void messagingActivityForwardsAPushIntentToFirebase() {
        MessagingUnityPlayerActivity activity = Robolectric.buildActivity(MessagingUnityPlayerActivity.class).setup().get();
        Intent push = new Intent().putExtra("google.message_id", "m-1").putExtra("payload", "cardvip://rewards");
        activity.onNewIntent(push);

        Intent forwarded = shadowOf(activity).getNextStartedService();
        assertNotNull(forwarded);
        assertEquals(MessageForwardingService.class.getName(), forwarded.getComponent().getClassName());
        assertEquals("com.google.android.c2dm.intent.RECEIVE", forwarded.getAction());
        assertEquals("cardvip://rewards", forwarded.getStringExtra("payload"));
        assertSame(push, activity.getIntent());

        // a push that carries only the plain message id is forwarded too
        activity.onNewIntent(new Intent().putExtra("message_id", "m-2").putExtra("payload", "cardvip://shop"));
        assertEquals("cardvip://shop", shadowOf(activity).getNextStartedService().getStringExtra("payload"));
    }
}
