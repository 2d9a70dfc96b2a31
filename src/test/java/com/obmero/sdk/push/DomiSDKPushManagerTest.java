package com.obmero.sdk.push;

import static com.obmero.sdk.ServicesTestSupport.await;
import static com.obmero.sdk.ServicesTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.obmero.core.info.DomiSDKError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class DomiSDKPushManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DomiSDKPushManager push = DomiSDKPushManager.getInstance();

    @Before
    public void setUp() {
        Store.clear();
        backend();
        // as in a new process: no token delivered yet
        push.callback = null;
        push.hadInitCallback = false;
    }

    private Object bind(Map<DomiSDKPushManager.AccountType, String> accounts) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        push.bindAccounts(app, accounts, new DomiSDKPushManager.OnBindAccountsCallback() {
            @Override
            public void onSuccess() {
                result.set("bound");
            }

            @Override
            public void onFail(DomiSDKError error) {
                result.set(error);
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void registersThenBindsAccountsToItsToken() throws Exception {
        AtomicReference<String> token = new AtomicReference<>();
        push.setOnPushInitCallback(app, new DomiSDKPushManager.OnPushInitCallback() {
            @Override
            public void onSuccess(String value) {
                token.set(value);
            }

            @Override
            public void onFail(DomiSDKError error) {
                token.set("failed " + error);
            }
        });
        push.init(app);
        await(() -> token.get() != null);
        assertTrue(token.get(), token.get().startsWith("tpns_"));

        Map<DomiSDKPushManager.AccountType, String> accounts = new HashMap<>();
        accounts.put(DomiSDKPushManager.AccountType.CUSTOM, "player-7");
        accounts.put(DomiSDKPushManager.AccountType.EMAIL, "p7@mail.example");
        assertEquals("bound", bind(accounts));
        Map<Integer, String> bound = (Map<Integer, String>) Store.table("push_devices").get(token.get()).get("accounts");
        assertEquals("player-7", bound.get(1));
        assertEquals("p7@mail.example", bound.get(1005));

        // a token the push server does not know can't bind
        Store.clear();
        Object refused = bind(accounts);
        assertEquals(10071, ((DomiSDKError) refused).getClientCode());
    }

    @Test
    public void localNotificationFiresAtItsTime() throws Exception {
        LocalDateTime at = LocalDateTime.now().plusMinutes(2);
        String when = "{\"date\":\"" + at.format(DateTimeFormatter.BASIC_ISO_DATE) + "\",\"hour\":\""
                + at.getHour() + "\",\"min\":\"" + at.getMinute() + "\"}";
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        assertTrue(push.addLocalNotification(app, new DomiSDKLocalMsg("1", "Daily reward", "", "Come back", when)));
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(notifications).size());

        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Daily reward", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void localNotificationNeedsItsTimeAndClampsIt() {
        assertFalse(push.addLocalNotification(app, new DomiSDKLocalMsg("2", "No time", "", "x", "{}")));
        assertFalse(push.addLocalNotification(app,
                new DomiSDKLocalMsg("3", "Bad hour", "", "x", "{\"date\":\"20300101\",\"hour\":\"ten\",\"min\":\"0\"}")));
        DomiSDKLocalMsg late = new DomiSDKLocalMsg("4", "Late", "", "x", "{\"date\":\"20300101\",\"hour\":\"25\",\"min\":\"-3\"}");
        assertTrue(push.addLocalNotification(app, late));
        assertEquals("23", late.getHour());
        assertEquals("00", late.getMin());
    }
}
