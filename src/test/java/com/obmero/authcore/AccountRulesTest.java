package com.obmero.authcore;

import static com.obmero.authcore.AccountTestSupport.lastCodeSentTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.base.util.io.PreferencesUtil;
import com.obmero.authcore.AccountTestSupport.Result;
import com.obmero.authcore.info.DomiSDKLoginResult;
import com.obmero.authcore.info.LinkResult;
import com.obmero.authcore.info.LinkWithEmailRequest;
import com.obmero.authcore.info.LoginWithEmailRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stub.backend.Store;

/** The rules the account jobs rest on: codes, unknown accounts, one owner a link, sessions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountRulesTest {

    private Activity activity;
    private final DomiSDKLoginManager manager = DomiSDKLoginManager.getInstance();

    @Before
    public void setUp() throws Exception {
        activity = AccountTestSupport.start();
    }

    private String sendEmailCode(String email) throws Exception {
        Result<String> sent = new Result<>();
        manager.fetchEmailAuthCode(email, sent);
        sent.await();
        return lastCodeSentTo(email);
    }

    private Result<DomiSDKLoginResult> loginWithEmail(String email, String password, String code) throws Exception {
        LoginWithEmailRequest request = new LoginWithEmailRequest(email, password);
        request.setCode(code);
        Result<DomiSDKLoginResult> login = new Result<>();
        manager.loginWithEmail(activity, request, login);
        return login.await();
    }

    private Result<DomiSDKLoginResult> loginAsNewVisitor() throws Exception {
        PreferencesUtil.removeKey(activity, "login_visitor_uuid");
        Result<DomiSDKLoginResult> login = new Result<>();
        manager.loginWithVisitor(activity, LoginChannelsTest.newVisitor(), login);
        return login.await();
    }

    @Test
    public void aWrongOrExpiredCodeIsRefused() throws Exception {
        String code = sendEmailCode("hal@mail.example");
        Result<DomiSDKLoginResult> wrong = loginWithEmail("hal@mail.example", null, code.equals("000000") ? "111111" : "000000");
        assertEquals(10014, wrong.error.getClientCode());
        assertEquals(5001, wrong.error.getDomainCode());

        Store.table("auth_codes").get("email:hal@mail.example").put("expires", System.currentTimeMillis() - 1);
        Result<DomiSDKLoginResult> expired = loginWithEmail("hal@mail.example", null, code);
        assertEquals(5001, expired.error.getDomainCode());
        assertEquals(0, Store.table("accounts").size());
    }

    @Test
    public void aPasswordLoginOfAnUnknownAccountIsRefused() throws Exception {
        Result<DomiSDKLoginResult> login = loginWithEmail("ivy@mail.example", "secret1", null);
        assertEquals(5003, login.error.getDomainCode());
        assertNull(DomiSDKAccessToken.currentAccessToken());
    }

    @Test
    public void anAccountLinkedToOneGameAccountCannotBeLinkedToAnother() throws Exception {
        String first = loginAsNewVisitor().value.getAccessToken().getAccountID();
        Result<LinkResult> link = new Result<>();
        manager.linkEmail(activity, new LinkWithEmailRequest("joe@mail.example", "pass123", sendEmailCode("joe@mail.example")), link);
        link.await();
        assertNull(link.error);

        PreferencesUtil.putBoolean(activity, "is_find_visitor_id", true);
        String second = loginAsNewVisitor().value.getAccessToken().getAccountID();
        assertFalse(first.equals(second));
        Result<LinkResult> again = new Result<>();
        manager.linkEmail(activity, new LinkWithEmailRequest("joe@mail.example", "pass123", sendEmailCode("joe@mail.example")), again);
        again.await();
        assertEquals(5004, again.error.getDomainCode());
        assertEquals(null, DomiSDKAccessToken.currentAccessToken().getLinkedAccount().getAccountWithType(DomiSDKAccountType.Email));
    }

    @Test
    public void anExpiredSessionAnswers1003AndACheckedOneIsExtended() throws Exception {
        String session = loginAsNewVisitor().value.getAccessToken().getSessionToken();
        Map<String, Object> stored = Store.table("sessions").get(session);

        stored.put("expires", System.currentTimeMillis() + 1000);
        Result<String> live = new Result<>();
        manager.verifySessionToken(activity, session, live);
        live.await();
        assertNull(live.error);
        assertEquals(true, (Long) stored.get("expires") > System.currentTimeMillis() + 3_600_000L);

        stored.put("expires", System.currentTimeMillis() - 1);
        Result<String> expired = new Result<>();
        manager.verifySessionToken(activity, session, expired);
        expired.await();
        assertEquals(1003, expired.error.getDomainCode());
    }

    @Test
    public void aMobilePasswordResetNeedsLettersAndDigits() throws Exception {
        Result<String> digitsOnly = new Result<>();
        manager.resetPasswordWithMobile(activity, "13600136000", "123456", "123456", digitsOnly);
        // a well-formed password goes to the server, which knows no code for the number
        Result<String> wellFormed = new Result<>();
        manager.resetPasswordWithMobile(activity, "13600136000", "123456", "abc123", wellFormed);
        wellFormed.await();
        assertEquals(5001, wellFormed.error.getDomainCode());
        assertFalse(digitsOnly.done);
    }
}
