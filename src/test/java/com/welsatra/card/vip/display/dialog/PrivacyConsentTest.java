package com.welsatra.card.vip.display.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.ProtocolActivity;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The first start asks for consent to the policies, which open as pages; nothing runs before it. */
@RunWith(AppTestRunner.class)
public class PrivacyConsentTest {

    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.setPrivacyAgreed(false);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.pass(100);
    }

    @Test
    public void theFirstStartWaitsForConsentAndItsLinksOpenThePolicies() throws Exception {
        TextView agree = splash.findViewById(R.id.tv_agree);
        assertTrue(agree.isShown());
        assertNull(AppTestSupport.nextStarted());

        TextView content = splash.findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        Intent agreement = AppTestSupport.awaitStarted();
        assertEquals(AppConfig.WebUrls.userAgreementUrl, agreement.getStringExtra("url"));
        links[1].onClick(content);
        Intent policy = AppTestSupport.awaitStarted();
        assertEquals(ProtocolActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(AppConfig.WebUrls.privacyUrl, policy.getStringExtra("url"));
        ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, policy).setup().get();
        assertEquals(splash.getString(R.string.user_privacy_protocol), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        agree.performClick();
        assertTrue(PrivacyConsent.isAgreed(splash));
        assertEquals(NewLoginActivity.class.getName(), AppTestSupport.awaitStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheAppAndAsksAgainNextTime() throws Exception {
        splash.findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PrivacyConsent.isAgreed(splash));
        assertNull(AppTestSupport.nextStarted());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.pass(100);
        assertTrue(again.findViewById(R.id.tv_agree).isShown());
    }
}
