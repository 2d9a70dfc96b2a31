package com.obmero.sdk;

import static org.junit.Assert.assertTrue;

import com.base.network.HeaderManager;
import com.obmero.core.DomiSDKCore;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.net.HostConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;
import stub.backend.Store;

/** What the SDK services' tests share: the backend stand-in as every host, a session, waiting. */
public final class ServicesTestSupport {

    private ServicesTestSupport() {
    }

    /**
     * Runs the SDK's app init, starts the backend stand-in and points the SDK's and the push
     * services' hosts at it.
     */
    public static String backend() {
        try {
            // back to the shipped sdkinfo.res, whatever an earlier test set
            Field config = SdkInfo.class.getDeclaredField("cachedInfo");
            config.setAccessible(true);
            config.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        DomiSDKCore.getInstance().appInit(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
        String base = BackendServer.start().baseUrl();
        HostConfig.setSdkHost(base);
        HostConfig.setAnalyzeHost(base);
        HostConfig.setCustomerHost(base);
        System.setProperty("stub.push.server", base);
        return base;
    }

    /** A logged-in account: its session in the store and in the SDK's request headers. */
    public static String login(String accountId) {
        Map<String, Object> account = new ConcurrentHashMap<>();
        account.put("id", accountId);
        Store.table("accounts").put(accountId, account);
        String token = UUID.randomUUID().toString();
        Map<String, Object> session = new ConcurrentHashMap<>();
        session.put("account", accountId);
        session.put("expires", System.currentTimeMillis() + 30L * 24 * 3_600_000L);
        Store.table("sessions").put(token, session);
        HeaderManager.getInstance().putHeader("session-token", token);
        return token;
    }

    /** A valid id card number of someone born on that day. */
    public static String idCard(LocalDate birthday) {
        String first = "110101" + birthday.format(DateTimeFormatter.BASIC_ISO_DATE) + "123";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first.charAt(i) - '0') * weights[i];
        }
        return first + "10X98765432".charAt(sum % 11);
    }

    /** Someone aged years (and a few days). */
    public static String idCardOfAge(int years) {
        return idCard(LocalDate.now().minusYears(years).minusDays(3));
    }

    /** Runs the main looper until the condition holds (network answers come back on it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }
}
