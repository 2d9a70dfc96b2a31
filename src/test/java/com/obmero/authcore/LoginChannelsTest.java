package com.obmero.authcore;

import static com.obmero.authcore.AccountTestSupport.lastCodeSentTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.obmero.authcore.AccountTestSupport.Result;
import com.obmero.authcore.info.DomiSDKLoginResult;
import com.obmero.authcore.info.LoginWithDeviceRequest;
import com.obmero.authcore.info.LoginWithEmailRequest;
import com.obmero.authcore.info.LoginWithFacebookRequest;
import com.obmero.authcore.info.LoginWithGooglePlayGameRequest;
import com.obmero.authcore.info.LoginWithMobileRequest;
import com.obmero.authcore.info.LoginWithOppoNetRequest;
import com.obmero.authcore.info.LoginWithTwitterRequest;
import com.obmero.authcore.info.LoginWithVisitorRequest;
import com.obmero.authcore.info.LoginWithWeChatRequest;
import com.obmero.core.DomiSDKCore;
import com.obmero.sdk.auth.twitter.TwitterLoginManager;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.login.token.AccessTokenStore;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welsatra.card.vip.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stub.backend.Store;

/** S3: logging in by each channel through DomiSDKLoginManager, auto-login and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginChannelsTest {

    private Activity activity;
    private final DomiSDKLoginManager manager = DomiSDKLoginManager.getInstance();

    @Before
    public void setUp() throws Exception {
        activity = AccountTestSupport.start();
    }

    static LoginWithVisitorRequest newVisitor() {
        LoginWithVisitorRequest request = new LoginWithVisitorRequest();
        request.setCreateAccount(true);
        return request;
    }

    @Test
    public void guestLoginMakesAVisitorAccountThatTheNextLoginFindsAgain() throws Exception {
        Result<DomiSDKLoginResult> first = new Result<>();
        manager.loginWithVisitor(activity, newVisitor(), first);
        first.await();
        assertNull(first.error);
        DomiSDKAccessToken token = first.value.getAccessToken();
        assertTrue(token.isNew_account());
        assertNotNull(token.getLinkedAccount().getAccountWithType(DomiSDKAccountType.Visitor));
        assertEquals(DomiSDKAccountType.Visitor, manager.lastLoginType(activity));

        AccountTestSupport.resetProcessState();
        Result<DomiSDKLoginResult> again = new Result<>();
        manager.loginWithVisitor(activity, newVisitor(), again);
        again.await();
        assertEquals(token.getAccountID(), again.value.getAccessToken().getAccountID());
        assertEquals(false, again.value.getAccessToken().isNew_account());
        assertEquals(1, Store.table("accounts").size());
    }

    @Test
    public void deviceLoginUsesTheDeviceIdAsItsAccount() throws Exception {
        LoginWithDeviceRequest request = new LoginWithDeviceRequest();
        request.setCreateAccount(true);
        Result<DomiSDKLoginResult> result = new Result<>();
        manager.loginWithDevice(activity, request, result);
        result.await();
        assertNull(result.error);
        DomiSDKThirdPartyAccount device = result.value.getAccessToken().getLinkedAccount().getAccountWithType(DomiSDKAccountType.Device);
        assertEquals(com.base.id.Puid.getPuid(activity), device.getId());
        assertEquals(result.value.getAccessToken().getSessionToken(), com.base.network.HeaderManager.getInstance().getHeadersMap().get("session-token"));
    }

    @Test
    public void emailLoginWithTheCodeSentCreatesTheEmailAccount() throws Exception {
        Result<String> sent = new Result<>();
        manager.fetchEmailAuthCode("ann@mail.example", sent);
        sent.await();
        LoginWithEmailRequest request = new LoginWithEmailRequest("ann@mail.example", null);
        request.setCode(lastCodeSentTo("ann@mail.example"));
        Result<DomiSDKLoginResult> result = new Result<>();
        manager.loginWithEmail(activity, request, result);
        result.await();
        assertNull(result.error);
        assertEquals("ann@mail.example", result.value.getAccessToken().getLinkedAccount().getAccountWithType(DomiSDKAccountType.Email).getId());
    }

    @Test
    public void mobileLoginWithTheSmsCode() throws Exception {
        Result<String> sent = new Result<>();
        manager.fetchMobileAuthCode(activity, "13800138000", sent);
        sent.await();
        assertNull(sent.error);
        Result<DomiSDKLoginResult> result = new Result<>();
        manager.loginWithMobile(activity, new LoginWithMobileRequest("13800138000", lastCodeSentTo("13800138000"), true, false), result);
        result.await();
        assertNull(result.error);
        assertNotNull(result.value.getAccessToken().getLinkedAccount().getAccountWithType(DomiSDKAccountType.Mobile));
    }

    @Test
    public void oneClickMobileLoginReportsTheNumberAuthFailure() throws Exception {
        java.lang.reflect.Field cached = SdkInfo.class.getDeclaredField("cachedInfo");
        cached.setAccessible(true);
        ((JSONObject) cached.get(null)).put("mobile_atauth_key", "auth-sdk-info");
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        Result<DomiSDKLoginResult> result = new Result<>();
        manager.loginWithMobile(activity, new LoginWithMobileRequest("13800138000", null, false, true), result);
        result.await();
        // without a SIM card the carrier code 600007 comes back as 101004
        assertEquals(101004, result.error.getClientCode());
        assertTrue(Store.table("accounts").isEmpty());
    }

    @Test
    public void facebookLoginOpensTheFacebookSignInAndItsResultComesBackThroughTheSdk() throws Exception {
        LoginWithFacebookRequest request = new LoginWithFacebookRequest();
        request.setCreateAccount(true);
        Result<DomiSDKLoginResult> result = new Result<>();
        manager.loginWithFacebook(activity, request, result);
        AccountTestSupport.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null || result.done);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());

        // the game's activity hands its results to the SDK; the player closed the Facebook page
        DomiSDKCore.getInstance().onActivityResult(activity, started.requestCode, Activity.RESULT_CANCELED, null);
        result.await();
        assertEquals(2, result.error.getClientCode());
    }

    @Test
    public void googlePlayGamesLoginOpensGoogleSignInAndTakesItsResult() throws Exception {
        LoginWithGooglePlayGameRequest request = new LoginWithGooglePlayGameRequest();
        Result<DomiSDKLoginResult> result = new Result<>();
        manager.loginWithGooglePlayGame(activity, request, result);
        AccountTestSupport.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null || result.done);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", started.intent.getComponent().getClassName());

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        result.await();
        assertEquals(10017, result.error.getClientCode());
    }

    @Test
    public void weChatLoginFinishesWithTheCodeTheCallbackActivityReceives() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        LoginWithWeChatRequest request = new LoginWithWeChatRequest();
        request.setCreateAccount(true);
        Result<DomiSDKLoginResult> result = new Result<>();
        manager.loginWithWeChat(activity, request, result);
        AccountTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null || result.done);
        assertNull(result.error);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        result.await();
        assertNull(result.error);
        assertNotNull(result.value.getAccessToken().getLinkedAccount().getAccountWithType(DomiSDKAccountType.WeChat));
    }

    @Test
    public void twitterLoginReportsThatTwitterSignInIsNotAvailable() throws Exception {
        TwitterLoginManager.getInstance().setConfig("consumer-key consumer-secret");
        Result<DomiSDKLoginResult> result = new Result<>();
        manager.loginWithTwitter(activity, new LoginWithTwitterRequest(), result);
        result.await();
        assertEquals(10073, result.error.getClientCode());
    }

    @Test
    public void oppoLoginGoesToTheOppoGameCenter() throws Exception {
        Result<DomiSDKLoginResult> result = new Result<>();
        manager.loginWithOppoNet(activity, new LoginWithOppoNetRequest(), result);
        result.await();
        // the OPPO game center stand-in refuses: the OPPO login error, not a Google one
        assertEquals(10037, result.error.getClientCode());
    }

    @Test
    public void vivoLoginEndsAsCancelledWhenTheVivoAccountDoesNotSignIn() throws Exception {
        boolean[] cancelled = new boolean[1];
        LoginManager.getInstance().startLogin(activity, Account.AccountType.VIVO_NET, true, null, new LoginManager.LoginResultCallback() {
            @Override
            public void onSucceed(AccessToken2 token) {
            }

            @Override
            public void onCancel() {
                cancelled[0] = true;
            }

            @Override
            public void onFail(com.obmero.core.info.DomiSDKError error) {
            }
        });
        AccountTestSupport.await(() -> cancelled[0]);
    }

    @Test
    public void autoLoginLogsTheDeviceAccountInAndThenLinksThePriorityChannel() throws Exception {
        Result<DomiSDKLoginResult> result = new Result<>();
        manager.autoLoginAndLinkWithFacebookPriority(activity, result);
        result.await();
        assertNull(result.error);
        assertNotNull(result.value.getAccessToken().getLinkedAccount().getAccountWithType(DomiSDKAccountType.Device));
        assertEquals(DomiSDKAccountType.Device, manager.lastLoginType(activity));
        // the Facebook sign-in opens for the link
        AccountTestSupport.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndForgetsTheCurrentToken() throws Exception {
        Result<DomiSDKLoginResult> login = new Result<>();
        manager.loginWithVisitor(activity, newVisitor(), login);
        login.await();
        String session = login.value.getAccessToken().getSessionToken();

        Result<String> logout = new Result<>();
        manager.logout(activity, logout);
        logout.await();
        AccountTestSupport.await(() -> DomiSDKAccessToken.currentAccessToken() == null);
        assertNull(logout.error);
        assertNull(LoginManager.getInstance().getCurrentAccount());
        assertTrue(!Store.table("sessions").containsKey(session));
        assertNotNull(AccessTokenStore.getInstance(activity).getLastAccessToken());
    }
}
