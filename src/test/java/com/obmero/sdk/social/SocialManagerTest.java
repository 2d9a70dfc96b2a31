package com.obmero.sdk.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {

    private static final String GROUP = "https://chat.example/join/cardvip";
    private static final String WHATSAPP = "https://api.whatsapp.com/send?phone=8613800000000&text=hi";

    @Test
    public void opensTheChatGroupAndWhatsAppChat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent whatsApp = new Intent(Intent.ACTION_VIEW, Uri.parse(WHATSAPP)).setPackage("com.whatsapp");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.whatsapp";
        info.activityInfo.name = "com.whatsapp.Conversation";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(whatsApp, info);
        Intent group = new Intent(Intent.ACTION_VIEW, Uri.parse(GROUP));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(group, info);

        SocialManager social = SocialManager.getInstance();
        social.setAddChatGroupUrl(GROUP);
        social.setWhatsAppChatUrl(WHATSAPP);

        assertTrue(social.openAddChatGroup(activity));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(GROUP), opened.getData());

        assertTrue(social.openWhatsApp(activity));
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(WHATSAPP), opened.getData());
        assertEquals("com.whatsapp", opened.getPackage());
    }

    @Test
    public void failsWithoutUrlOrWithoutWhatsApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).checkActivities(true);
        SocialManager social = SocialManager.getInstance();

        social.setWhatsAppChatUrl(WHATSAPP);
        assertFalse("WhatsApp is not installed", social.openWhatsApp(activity));

        social.setAddChatGroupUrl("");
        social.setWhatsAppChatUrl(null);
        assertFalse(social.openAddChatGroup(activity));
        assertFalse(social.openWhatsApp(activity));
    }
}
