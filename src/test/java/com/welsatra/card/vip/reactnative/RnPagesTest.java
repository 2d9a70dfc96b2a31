package com.welsatra.card.vip.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.MainActivity;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.reactnative.base.ActiveNameRegistry;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.welsatra.card.vip.reactnative.base.RnBaseFragment;
import com.welsatra.card.vip.reactnative.common.CommonRNActivity;
import com.facebook.react.ReactRootView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The React Native pages open their native containers: a root view started with the component
 * and its launch properties (the instance itself does not start: no JS engine runs here).
 */
@RunWith(AppTestRunner.class)
public class RnPagesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void theMainTabsShowTheirComponents() {
        AppTestSupport.login("lin");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tab_home, R.id.tab_vip_right, R.id.tab_web_earn, R.id.tab_me};
        String[] components = {"SmoothHomePage", "SmoothMallPage", "WebPage", "MePage"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            Fragment shown = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown = f;
                }
            }
            assertTrue(components[i], shown instanceof RnBaseFragment);
            assertEquals(components[i], shown.getArguments().getString("arg_component_name"));
            assertEquals(components[i], ((ReactRootView) shown.getView()).getJSModuleName());
        }
    }

    @Test
    public void aClientLinkOpensItsComponentInTheCommonPage() {
        Application app = RuntimeEnvironment.getApplication();
        AppLinkManager.getInstance().jump(app, "client://common_rn_page?componentName=OrderPage&tab=tb");
        Intent next = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
        assertEquals(CommonRNActivity.class.getName(), target.activityInfo.name);

        ActivityController<CommonRNActivity> page = Robolectric.buildActivity(CommonRNActivity.class, next).setup();
        View content = ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof RNGestureHandlerEnabledRootView);
        assertEquals("OrderPage", ((ReactRootView) content).getJSModuleName());
        assertEquals(ContextKeyManager.getInstance().getKey(page.get()),
                ((ReactRootView) content).getAppProperties().getString("appContextToken"));
        assertTrue(ActiveNameRegistry.getInstance().isRegistered("OrderPage"));

        page.pause().stop().destroy();
        assertFalse(ActiveNameRegistry.getInstance().isRegistered("OrderPage"));
    }
}
