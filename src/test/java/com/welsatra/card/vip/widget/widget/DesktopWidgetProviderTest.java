package com.welsatra.card.vip.widget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home-screen widget's two buttons open the withdraw and the hourly red-packet pages
 * through the app's links when the app is not running.
 */
@RunWith(AppTestRunner.class)
public class DesktopWidgetProviderTest {

    private ShadowAppWidgetManager widgets;
    private View widget;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(DesktopWidgetProvider.class, R.layout.widget_desktop);
        widget = widgets.getViewFor(id);
    }

    private Uri click(int buttonId) throws Exception {
        widget.findViewById(buttonId).performClick();
        Intent opened = AppTestSupport.awaitStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return opened.getData();
    }

    @Test
    public void theQuickWithdrawButtonOpensTheCashOutPage() throws Exception {
        Uri link = click(R.id.ll_quick_withdraw);
        assertEquals("full_desktopwidget_webview", link.getHost());
        assertEquals(AppConfig.WebUrls.cashoutUrl, link.getQueryParameter("url"));
    }

    @Test
    public void theRedPacketButtonOpensTheHourlyRedPacketPage() throws Exception {
        Uri link = click(R.id.ll_collect_red_packet);
        assertEquals("full_desktopwidget2_webview", link.getHost());
        assertEquals(AppConfig.WebUrls.zhengdianUrl, link.getQueryParameter("url"));
    }
}
