package com.welsatra.card.vip.reactnative.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.activity.ProtocolActivity;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.reactnative.RnTestSupport;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The RN settings page and what its JS asks of SettingLogicNativeManager. */
@RunWith(AppTestRunner.class)
public class SettingPageTest {

    private ReactNaitveSettingActivity settings;
    private SettingLogicNativeManager module;
    private String tag;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        settings = Robolectric.buildActivity(ReactNaitveSettingActivity.class).setup().get();
        tag = ContextKeyManager.getInstance().getKey(settings);
        module = RnTestSupport.module(new SettingReactPackage(), "SettingLogicNativeManager");
    }

    private String nextActivity() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logoutLeavesTheSettingsForTheLoginPage() {
        View content = ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof RNGestureHandlerEnabledRootView);

        module.logout(tag);

        assertEquals(NewLoginActivity.class.getName(), nextActivity());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void thePrivacyPolicyOpensInTheProtocolPage() {
        module.showPrivacyProtocol(tag);
        assertEquals(ProtocolActivity.class.getName(), nextActivity());
    }
}
