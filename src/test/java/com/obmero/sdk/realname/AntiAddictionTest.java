package com.obmero.sdk.realname;

import static com.obmero.sdk.ServicesTestSupport.await;
import static com.obmero.sdk.ServicesTestSupport.backend;
import static com.obmero.sdk.ServicesTestSupport.idCardOfAge;
import static com.obmero.sdk.ServicesTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.realname.DomiSDKRealnamePaidAmountInfo.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {

    private static final long MINUTE = 60_000L;
    private final DomiSDKRealNameManager manager = DomiSDKRealNameManager.getInstance();
    private String base;

    @Before
    public void setUp() {
        Store.clear();
        base = backend();
    }

    @After
    public void tearDown() {
        manager.closePrevention();
    }

    private void verifyAge(String account, int age) throws InterruptedException {
        login(account);
        AtomicReference<Object> done = new AtomicReference<>();
        manager.realnameAuthentication(idCardOfAge(age), "Chen Qi", new DomiSDKRealNameInfoCallback() {
            @Override
            public void onSuccess(DomiSDKRealNameInfo status) {
                done.set(status.getStatus());
            }

            @Override
            public void onFail(DomiSDKError error) {
                done.set(error);
            }
        });
        await(() -> done.get() != null);
        assertEquals(DomiSDKRealNameInfo.DomiSDKRealNameStatus.Verified, done.get());
    }

    private static long serverTotal() {
        Long total = DomiSDKRealnameHeartBeat.getTotalTime_ms();
        return total == null ? 0 : total;
    }

    /** One minute online: its heartbeat brings the account's total of today to minutes. */
    private void playOneMinute(int minutes) throws InterruptedException {
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        await(() -> serverTotal() == minutes * MINUTE);
    }

    @Test
    public void heartbeatCountsOnlineTimeAndStopsAMinorAtTheDailyLimit() throws Exception {
        verifyAge("acc-minor", 12);
        manager.openPrevention();
        for (int minute = 1; minute < 90; minute++) {
            playOneMinute(minute);
            assertEquals(DomiSDKRealnameHeartBeat.Status.NORMAL, DomiSDKRealnameHeartBeat.getStatus());
        }
        playOneMinute(90);
        assertEquals(90 * MINUTE, (long) DomiSDKRealnameHeartBeat.getTotalTimeIdCard_ms());
        assertEquals(DomiSDKRealnameHeartBeat.Status.ADDICTION_PREVENT, manager.getHeatBeat().getStatus());

        // the timer has stopped: no more heartbeats, online time no longer grows
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(90 * MINUTE, serverTotal());
        assertEquals(90 * MINUTE, manager.getTotalOnlineTime());
    }

    @Test
    public void anAdultPlaysOnAndClosingStopsTheHeartbeat() throws Exception {
        verifyAge("acc-adult", 30);
        manager.openPrevention();
        for (int minute = 1; minute <= 91; minute++) {
            playOneMinute(minute);
        }
        assertEquals(DomiSDKRealnameHeartBeat.Status.NORMAL, DomiSDKRealnameHeartBeat.getStatus());

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        manager.closePrevention();
        await(() -> serverTotal() == 91 * MINUTE + 30_000);
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertEquals(91 * MINUTE + 30_000, serverTotal());
    }

    @Test
    public void failedHeartbeatsKeepTheirTimeForTheNextOne() throws Exception {
        verifyAge("acc-offline", 30);
        manager.openPrevention();
        playOneMinute(1);

        HostConfig.setAnalyzeHost("http://127.0.0.1:1");
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(MINUTE, serverTotal());
        assertEquals(3 * MINUTE, manager.getTotalOnlineTime());

        HostConfig.setAnalyzeHost(base);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        await(() -> serverTotal() == 4 * MINUTE);
    }

    private DomiSDKRealnamePaidAmountInfo pay(int amount) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        manager.fetchPaidAmount(amount, new DomiSDKFetchPaidAmountCallback() {
            @Override
            public void onSuccess(DomiSDKRealnamePaidAmountInfo amountInfo) {
                got.set(amountInfo);
            }

            @Override
            public void onFail(DomiSDKError error) {
                got.set(error);
            }
        });
        await(() -> got.get() != null);
        assertTrue(String.valueOf(got.get()), got.get() instanceof DomiSDKRealnamePaidAmountInfo);
        return (DomiSDKRealnamePaidAmountInfo) got.get();
    }

    @Test
    public void minorSpendingIsLimitedByAge() throws Exception {
        verifyAge("acc-pay-12", 12);
        pay(40);
        assertEquals(Status.NORMAL, DomiSDKRealnamePaidAmountInfo.getStatus());
        assertEquals(40, DomiSDKRealnamePaidAmountInfo.getQueryAmount());
        assertEquals(160, DomiSDKRealnamePaidAmountInfo.getRechargeAmount());
        pay(60);
        assertEquals(Status.FORBIDDEN_ONCE_EXCEED_LIMIT, DomiSDKRealnamePaidAmountInfo.getStatus());
        for (int i = 0; i < 3; i++) {
            pay(50);
        }
        assertEquals(Status.NORMAL, DomiSDKRealnamePaidAmountInfo.getStatus());
        assertEquals(10, DomiSDKRealnamePaidAmountInfo.getRechargeAmount());
        pay(20);
        assertEquals(Status.FORBIDDEN_AMOUNT_EXCEED_LIMIT, DomiSDKRealnamePaidAmountInfo.getStatus());

        verifyAge("acc-pay-17", 17);
        pay(100);
        assertEquals(Status.NORMAL, DomiSDKRealnamePaidAmountInfo.getStatus());
        assertEquals(300, DomiSDKRealnamePaidAmountInfo.getRechargeAmount());

        verifyAge("acc-pay-7", 7);
        pay(1);
        assertEquals(Status.FORBIDDEN_USER_UNDER_EIGHT, DomiSDKRealnamePaidAmountInfo.getStatus());

        verifyAge("acc-pay-30", 30);
        pay(5000);
        assertEquals(Status.NORMAL, DomiSDKRealnamePaidAmountInfo.getStatus());
    }
}
