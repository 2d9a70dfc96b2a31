package com.welsatra.card.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stub.backend.Store;

/**
 * A goods item opens from its link, and its buy link is generated and opened in the
 * platform's app, or in a web page when the app is not installed; an off-sale item closes its
 * page.
 */
@RunWith(AppTestRunner.class)
public class GoodsDetailTest {

    private static final String PDD_GOODS_PAGE = "https://mobile.yangkeduo.com/goods.html?goods_id=880004";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.login("dora");
    }

    private com.obmero.eccapp.activity.MultiPlatformGoodsDetailActivity open(String goodsId) {
        String link = AppConfig.Router.MultiPlatformRoutes.buildMultiPlatformGoodsDetail(goodsId, "search");
        return Robolectric.buildActivity(com.obmero.eccapp.activity.MultiPlatformGoodsDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void aGoodsLinkOpensTheDetailPageOfThatItem() {
        com.obmero.eccapp.activity.MultiPlatformGoodsDetailActivity page = open("1001");
        Fragment detail = page.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        assertEquals("GoodsDetail", detail.getArguments().getString("arg_component_name"));
        Bundle options = detail.getArguments().getBundle("arg_launch_options");
        assertTrue(options.getString("appLinkUrl").contains("goodsId=1001"));
    }

    @Test
    public void backClosesTheDetailPage() {
        com.obmero.eccapp.activity.MultiPlatformGoodsDetailActivity page = open("1001");
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anOffSaleItemShowsTheInvalidDialogWhichClosesThePage() throws Exception {
        com.obmero.eccapp.activity.MultiPlatformGoodsDetailActivity page = open("9001");
        page.findViewById(R.id.btn_retry).performClick();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("isInvValidShop", false));
    }

    @Test
    public void buyingOpensTheGeneratedLinkInTheInstalledAppAndRecordsAPendingOrder() throws Exception {
        install("com.xunmeng.pinduoduo");
        Activity page = open("1004");
        AppTestSupport.nextStarted();
        ThirdAppLinkManager.getInstance().jump(page, Uri.parse("client://third_link?platform=pdd&url=" + Uri.encode(PDD_GOODS_PAGE)));
        Intent app = AppTestSupport.awaitStarted();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("com.xunmeng.pinduoduo", app.getPackage());
        assertEquals("pinduoduo", app.getData().getScheme());
        Map<String, Object> order = Store.table("goods_orders").values().iterator().next();
        assertEquals("2", order.get("bcbuyStatus"));
    }

    @Test
    public void withoutThePlatformsAppTheLinkOpensAsAWebPage() throws Exception {
        Activity page = open("1004");
        AppTestSupport.nextStarted();
        ThirdAppLinkManager.getInstance().jump(page, Uri.parse("client://third_link?platform=pdd&url=" + Uri.encode(PDD_GOODS_PAGE)));
        Intent web = AppTestSupport.awaitStarted();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("https://mobile.yangkeduo.com/duo_coupon_landing.html"));
    }

    @Test
    public void aTaobaoLinkOpensInTaobaoUnderItsOwnScheme() throws Exception {
        install("com.taobao.taobao");
        UserInfo bound = new UserInfo();
        bound.setGroupId("1");
        bound.setTbUid("tb_dora");
        UserManager.getInstance().setUserInfo2(bound);
        Activity page = open("1001");
        AppTestSupport.nextStarted();
        ThirdAppLinkManager.getInstance().jumpToTb(page, "https://item.taobao.com/item.htm?id=600100", false);
        Intent app = AppTestSupport.awaitStarted();
        assertEquals("com.taobao.taobao", app.getPackage());
        assertEquals("taobao", app.getData().getScheme());
    }
}
