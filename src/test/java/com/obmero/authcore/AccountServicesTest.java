package com.obmero.authcore;

import static com.obmero.authcore.AccountTestSupport.lastCodeSentTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.obmero.authcore.AccountTestSupport.Result;
import com.obmero.authcore.info.DomiSDKLoginResult;
import com.obmero.authcore.info.FetchLinkedAccountResult;
import com.obmero.authcore.info.LinkResult;
import com.obmero.authcore.info.LinkWithEmailRequest;
import com.obmero.authcore.info.LinkWithMobileRequest;
import com.obmero.authcore.info.LoginWithEmailRequest;
import com.obmero.authcore.invite.DomiSDKCreateInviteCodeCallback;
import com.obmero.authcore.invite.DomiSDKFetchInviteeListCallback;
import com.obmero.authcore.invite.DomiSDKInviteCodeManager;
import com.obmero.authcore.invite.DomiSDKUploadInviteCodeCallback;
import com.obmero.core.info.DomiSDKError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stub.backend.Store;

/** S4: linking, codes, password reset, the session check, the stored token and invite codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountServicesTest {

    private Activity activity;
    private final DomiSDKLoginManager manager = DomiSDKLoginManager.getInstance();

    @Before
    public void setUp() throws Exception {
        activity = AccountTestSupport.start();
    }

    private DomiSDKAccessToken loginAsVisitor() throws Exception {
        Result<DomiSDKLoginResult> login = new Result<>();
        manager.loginWithVisitor(activity, LoginChannelsTest.newVisitor(), login);
        login.await();
        assertNull(login.error);
        return login.value.getAccessToken();
    }

    private String sendEmailCode(String email) throws Exception {
        Result<String> sent = new Result<>();
        manager.fetchEmailAuthCode(email, sent);
        sent.await();
        assertNull(sent.error);
        return lastCodeSentTo(email);
    }

    private DomiSDKAccessToken loginWithEmailCode(String email) throws Exception {
        LoginWithEmailRequest request = new LoginWithEmailRequest(email, null);
        request.setCode(sendEmailCode(email));
        Result<DomiSDKLoginResult> login = new Result<>();
        manager.loginWithEmail(activity, request, login);
        login.await();
        assertNull(login.error);
        return login.value.getAccessToken();
    }

    @Test
    public void linkingAnEmailAddsItToTheVisitorAccount() throws Exception {
        DomiSDKAccessToken visitor = loginAsVisitor();
        Result<LinkResult> link = new Result<>();
        manager.linkEmail(activity, new LinkWithEmailRequest("bob@mail.example", "pass123", sendEmailCode("bob@mail.example")), link);
        link.await();
        assertNull(link.error);

        Result<FetchLinkedAccountResult> linked = new Result<>();
        manager.fetchCurrentLinkedAccount(activity, linked);
        assertEquals("bob@mail.example", linked.value.getLinkedAccount().getAccountWithType(DomiSDKAccountType.Email).getId());
        // the email now logs in to the same game account
        assertEquals(visitor.getAccountID(), loginWithEmailCode("bob@mail.example").getAccountID());
    }

    @Test
    public void linkingAPhoneNumberWithItsSmsCode() throws Exception {
        loginAsVisitor();
        Result<String> sent = new Result<>();
        manager.fetchMobileAuthCode(activity, "13900139000", sent);
        sent.await();
        Result<LinkResult> link = new Result<>();
        manager.linkMobile(activity, new LinkWithMobileRequest("13900139000", lastCodeSentTo("13900139000")), link);
        link.await();
        assertNull(link.error);
        assertNotNull(DomiSDKAccessToken.currentAccessToken().getLinkedAccount().getAccountWithType(DomiSDKAccountType.Mobile));
    }

    @Test
    public void codesAreSentToTheEmailAndThePhone() throws Exception {
        Result<String> email = new Result<>();
        manager.fetchEmailAuthCode("cat@mail.example", email);
        email.await();
        assertTrue(email.value.contains("cat@mail.example"));
        assertEquals(6, lastCodeSentTo("cat@mail.example").length());

        Result<String> sms = new Result<>();
        manager.fetchMobileAuthCode(activity, "13700137000", sms);
        sms.await();
        assertNull(sms.error);
        assertEquals(6, lastCodeSentTo("13700137000").length());
    }

    @Test
    public void aResetPasswordLogsTheEmailAccountIn() throws Exception {
        String accountId = loginWithEmailCode("dan@mail.example").getAccountID();
        Result<String> reset = new Result<>();
        manager.resetPasswordWithEmail(activity, "dan@mail.example", "n3wPass", sendEmailCode("dan@mail.example"), reset);
        reset.await();
        assertNull(reset.error);

        AccountTestSupport.resetProcessState();
        Result<DomiSDKLoginResult> login = new Result<>();
        manager.loginWithEmail(activity, new LoginWithEmailRequest("dan@mail.example", "n3wPass"), login);
        login.await();
        assertNull(login.error);
        assertEquals(accountId, login.value.getAccessToken().getAccountID());
    }

    @Test
    public void theSessionOfTheLoginChecksOut() throws Exception {
        DomiSDKAccessToken token = loginAsVisitor();
        Result<String> check = new Result<>();
        manager.verifySessionToken(activity, token.getSessionToken(), check);
        check.await();
        assertNull(check.error);
        assertTrue(check.value.contains(token.getAccountID()));
    }

    @Test
    public void theTokenLinkedAccountsAndLastLoginTypeOutliveARestart() throws Exception {
        DomiSDKAccessToken visitor = loginAsVisitor();
        Result<LinkResult> link = new Result<>();
        manager.linkEmail(activity, new LinkWithEmailRequest("eve@mail.example", "pass123", sendEmailCode("eve@mail.example")), link);
        link.await();

        AccountTestSupport.resetProcessState();

        DomiSDKAccessToken stored = DomiSDKAccessToken.currentAccessToken();
        assertEquals(visitor.getAccountID(), stored.getAccountID());
        assertEquals(visitor.getSessionToken(), stored.getSessionToken());
        assertNotNull(stored.getLinkedAccount().getAccountWithType(DomiSDKAccountType.Email));
        assertEquals(DomiSDKAccountType.Visitor, manager.lastLoginType(activity));
    }

    @Test
    public void anInviteCodeCountsThePlayersWhoUseIt() throws Exception {
        String inviter = loginWithEmailCode("fay@mail.example").getAccountID();
        InviteResult<String> code = new InviteResult<>();
        DomiSDKInviteCodeManager.getInstance().createInviteCode(code);
        code.await();
        assertNull(code.error);

        String invitee = loginWithEmailCode("gus@mail.example").getAccountID();
        InviteResult<String> upload = new InviteResult<>();
        DomiSDKInviteCodeManager.getInstance().uploadInviteCode(code.value, upload);
        upload.await();
        assertEquals(inviter, upload.value);

        loginWithEmailCode("fay@mail.example");
        InviteResult<List<String>> invitees = new InviteResult<>();
        DomiSDKInviteCodeManager.getInstance().fetchInviteeList(invitees);
        invitees.await();
        assertEquals(List.of(invitee), invitees.value);
    }

    /** Records the outcome of an invite-code call. */
    static final class InviteResult<T> implements DomiSDKCreateInviteCodeCallback, DomiSDKUploadInviteCodeCallback, DomiSDKFetchInviteeListCallback {
        volatile boolean done;
        T value;
        DomiSDKError error;

        @SuppressWarnings("unchecked")
        private void succeed(Object value) {
            this.value = (T) value;
            done = true;
        }

        @Override
        public void onSuccess(String value) {
            succeed(value);
        }

        @Override
        public void onSuccess(List<String> value) {
            succeed(value);
        }

        @Override
        public void onFail(DomiSDKError error) {
            this.error = error;
            done = true;
        }

        void await() throws InterruptedException {
            AccountTestSupport.await(() -> done);
        }
    }
}
