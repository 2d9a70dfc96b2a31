package com.welsatra.card.vip.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.activity.CustomerServiceActivity;
import com.welsatra.card.vip.activity.ProtocolActivity;
import com.welsatra.card.vip.adapter.MyHeaderAndFooterWrapper;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.reactnative.base.RNBaseWebViewManager;
import com.welsatra.card.vip.reactnative.base.RnBaseFragment;
import com.welsatra.card.vip.webbridge.JsBridge;
import com.welsatra.card.vip.webcache.WebViewCacheCore;
import com.welsatra.card.vip.widget.MyWebView;
import com.obmero.sdk.gameterm.WebViewActivity;
import com.obmero.sdk.net.HostConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import stub.backend.BackendServer;

/** The app's web pages: opened from a link, from customer service, and picking an image. */
@RunWith(AppTestRunner.class)
public class WebPageTest {

    private Application app;
    private String base;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        base = BackendServer.start().baseUrl();
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aFullScreenLinkOpensTheBackendsPageWithTheBridge() throws Exception {
        String url = base + "/card?is_fullscreen=1";
        assertTrue(AppLinkManager.getInstance().jump(app, "client://full_screen_webview?title=Card&url=" + Uri.encode(url)));
        Intent next = AppTestSupport.nextStarted();
        BaseWebViewActivity screen = Robolectric.buildActivity(BaseWebViewActivity.class, next).setup().get();

        Fragment content = screen.getSupportFragmentManager().findFragmentById(R.id.fl_content_container);
        assertTrue(content instanceof RnBaseFragment);
        assertEquals("WebPage", content.getArguments().getString("arg_component_name"));
        Bundle options = content.getArguments().getBundle("arg_launch_options");
        assertEquals(url, options.getString("url"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bg_head).getVisibility());

        // the WebPage component's web view, given the url as React Native gives it
        MyWebView web = WebViewCacheCore.getInstance().obtainWebView(screen);
        new RNBaseWebViewManager().setUrl(web, options.getString("url"));
        ShadowLooper.idleMainLooper();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("BlackCowBuyJSReceiver") instanceof JsBridge);
        String page = read(url);
        assertTrue(page, page.contains("BlackCowBuyJSReceiver.universialCall"));
    }

    @Test
    public void customerServiceOpensItsPageWithTheUsersInfo() throws Exception {
        Map<String, Object> user = AppTestSupport.login("kai");
        HostConfig.setCustomerHost(base);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("client://customer_service?customInfo="
                + Uri.encode("{\"orderId\":\"A42\"}")));
        assertEquals(CustomerServiceActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        CustomerServiceActivity screen = Robolectric.buildActivity(CustomerServiceActivity.class, link).setup().get();
        assertTrue(screen.isFinishing());

        Intent open = AppTestSupport.nextStarted();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        String url = open.getStringExtra("url");
        JSONObject custom = new JSONObject(Uri.parse(url).getQueryParameter("custom"));
        assertEquals("A42", custom.getString("orderId"));
        assertEquals(String.valueOf(user.get("uid")), custom.getString("domi_userId"));
        String page = read(url);
        assertTrue(page, page.contains("Customer service") && page.contains("A42"));
    }

    @Test
    public void aPagesFileInputPicksAnImageFromTheGallery() throws Exception {
        Intent open = new Intent(app, ProtocolActivity.class).putExtra("url", base + "/kefu").putExtra("title", "Service");
        ProtocolActivity screen = Robolectric.buildActivity(ProtocolActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_main);
        MyWebView web = (MyWebView) ((ViewGroup) ((MyHeaderAndFooterWrapper) list.getAdapter()).getHeaderView()).getChildAt(0);
        assertEquals(base + "/kefu", shadowOf(web).getLastLoadedUrl());

        Uri[][] picked = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File photo = new File(app.getFilesDir(), "photo.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
        assertEquals(Uri.fromFile(photo), picked[0][0]);
    }
}
