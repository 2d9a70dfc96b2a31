package com.welsatra.card.vip.gateway;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.util.SpUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** An external link reaches its in-app target through the gateway, after login if needed. */
@RunWith(AppTestRunner.class)
public class AppLinkTest {

    private static final String LINK = "blackcowgo://vip_welcome?renew=1";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void aLoggedInUserGetsTheLinkTargetWithAFreshLogin() throws Exception {
        AppTestSupport.login("carol");
        Robolectric.buildActivity(GatewayActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        Intent target = AppTestSupport.awaitStarted();
        assertEquals(Uri.parse("client://vip_welcome?renew=1"), target.getData());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), target.getPackage());
        assertEquals(true, UserManager.getInstance().hasLoadedUser());
    }

    @Test
    public void theLinksChannelIsSentWithTheRefreshedLogin() throws Exception {
        Map<String, Object> user = AppTestSupport.login("dora");
        Robolectric.buildActivity(GatewayActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + "&app_ch=summer"))).setup();
        AppTestSupport.awaitStarted();
        JSONArray attrs = new JSONArray((String) user.get("installAttr"));
        assertEquals("summer", attrs.getJSONObject(attrs.length() - 1).getString("app_ch"));
        assertEquals("scheme", attrs.getJSONObject(attrs.length() - 1).getString("app_from"));
    }

    @Test
    public void aLoginTheServerNoLongerTakesLeadsToTheLogin() throws Exception {
        AppTestSupport.login("erin");
        SpUtils.setString(RuntimeEnvironment.getApplication(), "token", "expired");
        Robolectric.buildActivity(GatewayActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        Intent login = AppTestSupport.awaitStarted();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LINK, SpUtils.getString2(RuntimeEnvironment.getApplication(), "pushUrl", ""));
    }

    @Test
    public void withoutALoginTheLinkWaitsForTheLogin() throws Exception {
        Robolectric.buildActivity(GatewayActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        Intent login = AppTestSupport.awaitStarted();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LINK, SpUtils.getString2(RuntimeEnvironment.getApplication(), "pushUrl", ""));
    }
}
