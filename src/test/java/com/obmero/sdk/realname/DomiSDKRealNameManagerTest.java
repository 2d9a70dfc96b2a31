package com.obmero.sdk.realname;

import static com.obmero.sdk.ServicesTestSupport.await;
import static com.obmero.sdk.ServicesTestSupport.backend;
import static com.obmero.sdk.ServicesTestSupport.idCard;
import static com.obmero.sdk.ServicesTestSupport.idCardOfAge;
import static com.obmero.sdk.ServicesTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.addiction.DomiSDKAddictionPreventionManager;
import com.obmero.sdk.addiction.DomiSDKFetchIdCardInfoCallback;
import com.obmero.sdk.addiction.DomiSDKIdCardInfo;
import com.obmero.sdk.addiction.DomiSDKVerifyIdCardCallback;
import com.obmero.sdk.realname.DomiSDKRealNameInfo.DomiSDKRealNameStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicReference;

import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class DomiSDKRealNameManagerTest {

    @Before
    public void setUp() {
        Store.clear();
        backend();
    }

    /** Waits for one real-name answer; a failed task fails the test. */
    private static DomiSDKRealNameInfo answer(java.util.function.Consumer<DomiSDKRealNameInfoCallback> call)
            throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        call.accept(new DomiSDKRealNameInfoCallback() {
            @Override
            public void onSuccess(DomiSDKRealNameInfo status) {
                got.set(status);
            }

            @Override
            public void onFail(DomiSDKError error) {
                got.set(error);
            }
        });
        await(() -> got.get() != null);
        assertEquals(DomiSDKRealNameInfo.class, got.get().getClass());
        return (DomiSDKRealNameInfo) got.get();
    }

    @Test
    public void verifiesIdCardThenQueryReportsIt() throws Exception {
        login("acc-verify");
        LocalDate birthday = LocalDate.of(1990, 5, 17);
        DomiSDKRealNameManager manager = DomiSDKRealNameManager.getInstance();

        assertEquals(DomiSDKRealNameStatus.NotAuthentication, answer(manager::queryRealnameInfo).getStatus());

        DomiSDKRealNameInfo verified = answer(cb -> manager.realnameAuthentication(idCard(birthday), "Zhang San", cb));
        assertEquals(DomiSDKRealNameStatus.Verified, verified.getStatus());
        assertEquals("1990-05-17", verified.getBirthday());

        DomiSDKRealNameInfo queried = answer(manager::queryRealnameInfo);
        assertEquals(DomiSDKRealNameStatus.Verified, queried.getStatus());
        assertEquals("1990-05-17", queried.getBirthday());

        DomiSDKRealNameInfo again = answer(cb -> manager.realnameAuthentication(idCardOfAge(40), "Zhang San", cb));
        assertEquals(DomiSDKRealNameStatus.IDExist, again.getStatus());
        assertEquals("1990-05-17", again.getBirthday());
    }

    @Test
    public void refusesIllegalNumbersOtherNamesAndTooManyTries() throws Exception {
        DomiSDKRealNameManager manager = DomiSDKRealNameManager.getInstance();
        String id = idCardOfAge(25);
        login("acc-owner");
        assertEquals(DomiSDKRealNameStatus.Verified,
                answer(cb -> manager.realnameAuthentication(id, "Li Si", cb)).getStatus());

        login("acc-other");
        String badChecksum = id.substring(0, 17) + (id.charAt(17) == '0' ? '1' : '0');
        assertEquals(DomiSDKRealNameStatus.IDIllegal,
                answer(cb -> manager.realnameAuthentication(badChecksum, "Wang Wu", cb)).getStatus());
        assertEquals(DomiSDKRealNameStatus.VerifyFailed,
                answer(cb -> manager.realnameAuthentication(id, "Wang Wu", cb)).getStatus());
        for (int i = 0; i < 3; i++) {
            answer(cb -> manager.realnameAuthentication("123", "Wang Wu", cb));
        }
        // the sixth try is refused even with a right number
        assertEquals(DomiSDKRealNameStatus.VerifyFailedOverTimes,
                answer(cb -> manager.realnameAuthentication(idCardOfAge(30), "Wang Wu", cb)).getStatus());
    }

    @Test
    public void legacyManagerVerifiesIdCardAndReadsBirthday() throws Exception {
        login("acc-legacy");
        DomiSDKAddictionPreventionManager legacy = DomiSDKAddictionPreventionManager.getInstance();
        AtomicReference<Object> verified = new AtomicReference<>();
        legacy.verifyIdCard("Zhao Liu", idCard(LocalDate.of(2001, 2, 3)), new DomiSDKVerifyIdCardCallback() {
            @Override
            public void onSuccess() {
                verified.set("ok");
            }

            @Override
            public void onFail(DomiSDKError error) {
                verified.set(error);
            }
        });
        await(() -> verified.get() != null);
        assertEquals("ok", verified.get());

        AtomicReference<Object> info = new AtomicReference<>();
        legacy.fetchIdCardInfo(new DomiSDKFetchIdCardInfoCallback() {
            @Override
            public void onSuccess(DomiSDKIdCardInfo idCardInfo) {
                info.set(idCardInfo);
            }

            @Override
            public void onFail(DomiSDKError error) {
                info.set(error);
            }
        });
        await(() -> info.get() != null);
        assertNotNull(info.get());
        assertEquals("2001-02-03", ((DomiSDKIdCardInfo) info.get()).getBirthday());
    }
}
