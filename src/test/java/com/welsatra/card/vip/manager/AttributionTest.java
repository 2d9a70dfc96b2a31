package com.welsatra.card.vip.manager;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.welsatra.card.vip.MainActivity;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.login.LoginFlows;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.splash.SplashActivity;
import com.welsatra.card.vip.utils.ClipboardUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import stub.backend.Store;

/** An install link left on the clipboard is read at the first launch and sent with the first login. */
@RunWith(AppTestRunner.class)
public class AttributionTest {

    @Test
    public void aClipboardInstallLinkReachesTheBackendWithTheFirstLogin() throws Exception {
        LoginFlows.start();
        // a new process has not read the clipboard yet
        Field checked = AttributionManager.class.getDeclaredField("hasCheckedClipboardInstallAttr");
        checked.setAccessible(true);
        checked.setBoolean(AttributionManager.Companion.getInstance(), false);
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "FromUri@blackcowgo://home?app_ch=spring_promo&adid=77"));

        Robolectric.buildActivity(SplashActivity.class).setup();
        NewLoginActivity login = LoginFlows.follow(NewLoginActivity.class);
        assertEquals("", ClipboardUtils.getClipboardText(RuntimeEnvironment.getApplication()));
        LoginFlows.tap(login, R.id.linear_register);
        LoginFlows.tap(login, R.id.tv_not_now);
        assertEquals(MainActivity.class.getName(), AppTestSupport.awaitStarted().getComponent().getClassName());

        Map<String, Object> user = Store.table("app_users").values().stream()
                .filter(u -> u.get("loginToken").equals(UserManager.getInstance().getToken())).findFirst().get();
        JSONArray attrs = new JSONArray((String) user.get("installAttr"));
        assertEquals("package", attrs.getJSONObject(0).getString("app_from"));
        JSONObject clip = attrs.getJSONObject(attrs.length() - 1);
        assertEquals("clipboard", clip.getString("app_from"));
        assertEquals("spring_promo", clip.getString("app_ch"));
        assertEquals("77", clip.getString("adid"));
    }
}
