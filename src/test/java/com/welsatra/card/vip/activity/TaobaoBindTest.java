package com.welsatra.card.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import stub.backend.Store;

/** Binding a Taobao account through Taobao's sign-in page, a failed bind, and unbinding. */
@RunWith(AppTestRunner.class)
public class TaobaoBindTest {

    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        user = AppTestSupport.login("tina");
    }

    /** Taps "bind", signs in on the Taobao page it opens as nick, and comes back to the dialog. */
    private ActivityController<BindTbDialogActivity> bindAs(String nick) throws Exception {
        ActivityController<BindTbDialogActivity> dialog = Robolectric.buildActivity(BindTbDialogActivity.class).setup();
        dialog.get().findViewById(R.id.tv_bindTb).performClick();
        Intent page = AppTestSupport.awaitStarted();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        try (InputStream in = new URL(page.getStringExtra("url") + "&nick=" + nick).openStream()) {
            in.readAllBytes();
        }
        dialog.pause().stop().restart().start().resume();
        return dialog;
    }

    @Test
    public void signingInOnTaobaosPageBindsTheAccount() throws Exception {
        ActivityController<BindTbDialogActivity> dialog = bindAs("tina_tb");
        AppTestSupport.await(() -> dialog.get().isFinishing());
        assertEquals(dialog.get().getString(R.string.str_bind_success), ShadowToast.getTextOfLatestToast());
        assertEquals("tina_tb", user.get("tbNick"));
    }

    @Test
    public void aTaobaoAccountBoundToAnotherUserIsNotBound() throws Exception {
        Map<String, Object> first = user;
        ActivityController<BindTbDialogActivity> firstDialog = bindAs("shared_tb");
        AppTestSupport.await(() -> firstDialog.get().isFinishing());
        assertEquals("shared_tb", first.get("tbNick"));

        user = AppTestSupport.login("tom");
        ActivityController<BindTbDialogActivity> dialog = bindAs("shared_tb");
        AppTestSupport.await(() -> dialog.get().isFinishing());
        assertEquals(dialog.get().getString(R.string.str_user_camcel_bind), ShadowToast.getTextOfLatestToast());
        assertNull(user.get("tbUid"));
    }

    @Test
    public void unbindingRemovesTheTaobaoAccount() throws Exception {
        ActivityController<BindTbDialogActivity> dialog = bindAs("tina_tb");
        AppTestSupport.await(() -> dialog.get().isFinishing());
        Intent intent = new Intent().putExtra("nick", "tina_tb");
        UnbindActivity unbind = Robolectric.buildActivity(UnbindActivity.class, intent).setup().get();
        assertTrue(unbind.tvTbNumber.getText().toString().contains("tina_tb"));

        unbind.findViewById(R.id.btn_unbind).performClick();
        AppTestSupport.await(unbind::isFinishing);
        assertNull(user.get("tbUid"));
        assertTrue(Store.table("taobao_binds").isEmpty());
    }
}
