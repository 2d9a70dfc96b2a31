package com.welsatra.card.vip.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The profile page shows the user and saves a new nickname and sex; a short nickname is refused. */
@RunWith(AppTestRunner.class)
public class MyInformationTest {

    private Map<String, Object> user;
    private MyInformationActivity page;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        user = AppTestSupport.login("carol");
        page = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        AppTestSupport.await(() -> "carol".equals(page.et_one.getText().toString()));
    }

    @Test
    public void aNewNicknameAndSexAreSaved() throws Exception {
        page.et_one.setText("Carol Ann");
        page.cb_sex_woman.setChecked(true);
        page.findViewById(R.id.tv_finish).performClick();

        AppTestSupport.await(page::isFinishing);
        assertEquals(page.getString(R.string.str_edit_user_message_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Carol Ann", user.get("username"));
        assertEquals("2", user.get("sex"));
    }

    @Test
    public void aNicknameShorterThanFourIsRefused() throws Exception {
        page.et_one.setText("Cat");
        page.findViewById(R.id.tv_finish).performClick();
        AppTestSupport.pass(500);
        assertEquals(page.getString(R.string.str_myinfomation_text), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals("carol", user.get("username"));
    }
}
