package com.welsatra.card.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.reactnative.RnTestSupport;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.welsatra.card.vip.reactnative.setting.ReactNaitveSettingActivity;
import com.welsatra.card.vip.reactnative.setting.SettingLogicNativeManager;
import com.welsatra.card.vip.reactnative.setting.SettingReactPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;

import stub.backend.Store;

/** The settings page's account deletion deletes the logged-in account and logs out to the login page. */
@RunWith(AppTestRunner.class)
public class WriteOffTest {

    @Test
    public void theSettingsDeleteTheAccountAndLogOut() throws Exception {
        AppTestSupport.reset();
        Map<String, Object> user = AppTestSupport.login("wes");
        ReactNaitveSettingActivity settings = Robolectric.buildActivity(ReactNaitveSettingActivity.class).setup().get();
        SettingLogicNativeManager module = RnTestSupport.module(new SettingReactPackage(), "SettingLogicNativeManager");

        module.jumpToWriteOff(ContextKeyManager.getInstance().getKey(settings));
        Intent opened = AppTestSupport.awaitStarted();
        assertEquals(WriteOffActivity.class.getName(), opened.getComponent().getClassName());

        WriteOffActivity page = Robolectric.buildActivity(WriteOffActivity.class, opened).setup().get();
        assertEquals(page.getString(R.string.app_screens_write_off_account, String.valueOf(user.get("uid"))),
                ((TextView) page.findViewById(R.id.tv_account)).getText().toString());
        page.findViewById(R.id.btn_write_off).performClick();
        assertEquals(NewLoginActivity.class.getName(), AppTestSupport.awaitStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertNull(Store.table("app_users").get(String.valueOf(user.get("uid"))));
        assertNull(Store.table("sessions").get((String) user.get("sessionToken")));
    }
}
