package com.welsatra.card.vip.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.widget.Button;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.reactnative.base.BaseNativeManagerTest;
import com.welsatra.card.vip.webcache.WebViewCacheCore;
import com.welsatra.card.vip.widget.CustomDialog;
import com.welsatra.card.vip.widget.MyWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Map;

import stub.backend.BackendServer;

/**
 * The JS bridge of the app's WebView, called as a page's script calls it: each command does its
 * work and answers the page's callback with {code, data} (and an error for a failed call).
 */
@RunWith(AppTestRunner.class)
public class JsBridgeTest {

    private BaseWebViewActivity page;
    private MyWebView view;
    private JsBridge bridge;
    private int calls;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        page = Robolectric.buildActivity(BaseWebViewActivity.class).setup().get();
        view = WebViewCacheCore.getInstance().obtainWebView(page);
        bridge = (JsBridge) shadowOf(view).getJavascriptInterface("BlackCowBuyJSReceiver");
    }

    /** Calls a command; the page's last callback, as [error, response], once the app answered. */
    private JSONObject[] call(String cmd, String params) throws Exception {
        String id = "cb" + (++calls);
        bridge.universialCall(id, cmd, params, 0);
        ShadowLooper.idleMainLooper();
        return answer(id);
    }

    private JSONObject[] answer(String id) throws Exception {
        String script = shadowOf(view).getLastEvaluatedJavascript();
        String prefix = "BlackCowBuyNativeReceiver.universialCallBack(\"" + id + "\",";
        assertTrue(script, script != null && script.startsWith(prefix) && script.endsWith(");"));
        JSONArray both = new JSONArray("[" + script.substring(prefix.length(), script.length() - 2) + "]");
        return new JSONObject[]{both.optJSONObject(0), both.optJSONObject(1)};
    }

    private static JSONObject data(JSONObject[] answer) throws Exception {
        assertNull(String.valueOf(answer[0]), answer[0]);
        assertEquals(0, answer[1].getInt("code"));
        return answer[1].getJSONObject("data");
    }

    @Test
    public void thePageReadsTheUserAndTheDevice() throws Exception {
        Map<String, Object> user = AppTestSupport.login("mei");
        assertEquals(400, call("getClientUserInfo", "{}")[1].getInt("code"));
        UserManager.getInstance().fetchUserInfo(null);
        AppTestSupport.await(() -> UserManager.getInstance().hasUserInfo());

        JSONObject me = data(call("getClientUserInfo", "{}"));
        assertEquals(String.valueOf(user.get("uid")), me.getString("clientUserId"));
        assertEquals(UserManager.getInstance().getToken(), me.getString("clientToken"));
        assertEquals("mei@example.com", me.getString("email"));

        JSONObject device = data(call("getDeviceInfo", "{}"));
        assertEquals("android", device.getString("platform"));
        assertTrue(device.getInt("deviceWidth") > 0);
    }

    @Test
    public void thePageOpensAThirdAppOrALink() throws Exception {
        // no Taobao app here: its link opens in the app's web page
        bridge.universialCall("tb", "openThirdApp", "{\"platform\":\"tb\",\"url\":\"https://m.tb.cn/h.1\"}", 0);
        ShadowLooper.idleMainLooper();
        Intent taobao = AppTestSupport.nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), taobao.getComponent().getClassName());
        assertEquals("https://m.tb.cn/h.1", taobao.getStringExtra("url"));
        AppTestSupport.pass(3000);
        data(answer("tb"));

        String link = "client://full_screen_webview?url=" + BackendServer.start().baseUrl() + "/card";
        data(call("appLink", new JSONObject().put("url", link).toString()));
        assertEquals(link, AppTestSupport.nextStarted().getDataString());
    }

    @Test
    public void closingGoesBackAsManyPagesAsAsked() throws Exception {
        BaseWebViewActivity second = Robolectric.buildActivity(BaseWebViewActivity.class).setup().get();
        JsBridge secondBridge = (JsBridge) shadowOf(WebViewCacheCore.getInstance().obtainWebView(second))
                .getJavascriptInterface("BlackCowBuyJSReceiver");
        BaseWebViewActivity third = Robolectric.buildActivity(BaseWebViewActivity.class).setup().get();

        bridge.universialCall("c1", "closeWebview", "{}", 0);
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        assertFalse(second.isFinishing());

        secondBridge.universialCall("c2", "closeWebview", "{\"delta\":2}", 0);
        ShadowLooper.idleMainLooper();
        assertTrue(third.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void rewardDialogsAndAdsAnswerWithTheUsersChoice() throws Exception {
        bridge.universialCall("coin", "showAdsDialog",
                "{\"title\":\"+100\",\"content\":\"coins\",\"commitBtn\":\"Double\",\"entrance\":\"web_sign\"}", 0);
        ShadowLooper.idleMainLooper();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("+100", ((TextView) dialog.getContentView().findViewById(R.id.tv_title)).getText().toString());
        Button commit = dialog.getContentView().findViewById(R.id.btn_click_right);
        assertEquals("Double", commit.getText().toString());
        commit.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("commit", data(answer("coin")).getString("userChoice"));

        String id = data(call("triggerAds", "{\"adsType\":\"rewardVideo\",\"entrance\":\"web_sign\"}")).getString("id");
        // The page calls the bridge on its own thread, not on the main thread.
        String showAds = new JSONObject().put("id", id).put("testMode", false).toString();
        Thread jsThread = new Thread(() -> bridge.universialCall("ad", "showAds", showAds, 0));
        jsThread.start();
        jsThread.join();
        ShadowLooper.idleMainLooper();
        AlertDialog played = ShadowAlertDialog.getLatestAlertDialog();
        played.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("web_sign", data(answer("ad")).getString("entrance"));
    }

    @Test
    public void aCalendarEventIsAddedOncePermitted() throws Exception {
        BaseNativeManagerTest.Calendar calendar = Robolectric.setupContentProvider(BaseNativeManagerTest.Calendar.class, "com.android.calendar");
        bridge.universialCall("cal", "addCalendarEvent", "{\"title\":\"Sign in\",\"desc\":\"Daily coins\","
                + "\"startTime\":1700000000000,\"endTime\":1700003600000,\"previousTime\":300000,\"hasAlarm\":true}", 0);
        ShadowLooper.idleMainLooper();

        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ShadowLooper.idleMainLooper();

        data(answer("cal"));
        assertEquals(1, calendar.query(CalendarContract.Events.CONTENT_URI, null, null, null, null).getCount());
        assertEquals(1, calendar.query(CalendarContract.Reminders.CONTENT_URI, null, null, null, null).getCount());
    }

    @Test
    public void callsWithBadJsonOrUnknownCommandsAnswerAnError() throws Exception {
        assertEquals(400, call("openThirdApp", "{platform:")[1].getInt("code"));
        assertEquals(400, call("openThirdApp", "{\"platform\":\"tb\"}")[1].getInt("code"));

        JSONObject[] ads = call("triggerAds", "not json");
        assertEquals(400, ads[0].getInt("code"));
        assertNull(ads[1]);

        JSONObject[] calendar = call("addCalendarEvent", "[1,2");
        assertEquals(500, calendar[0].getInt("code"));
        assertEquals(500, calendar[1].getInt("code"));

        assertEquals(400, call("noSuchCommand", "{}")[1].getInt("code"));
        assertNull(AppTestSupport.nextStarted());
    }
}
