package com.obmero.sdk.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import com.obmero.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(host.getPackageManager()).installPackage(store);
        RatingActivity.enableRating = true;
        RatingActivity.preferredMarket = "com.welsatra.card.vip.game";
    }

    private RatingActivity open() {
        assertTrue(RatingActivity.showIfSuitable(host));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(RatingActivity.class, started).setup().get();
    }

    @Test
    public void rateOpensTheStoreAndThePromptIsNotShownAgain() {
        RatingActivity rating = open();
        rating.findViewById(R.id.bt_asktorate_torate).performClick();

        Intent market = shadowOf(rating).getNextStartedActivity();
        assertNotNull(market);
        assertTrue(market.getDataString(), market.getDataString().contains("com.welsatra.card.vip.game"));
        assertEquals("com.android.vending", market.getPackage());
        assertTrue(rating.isFinishing());
        assertFalse(RatingActivity.showIfSuitable(host));
    }

    @Test
    public void showsOnlyWhenEnabledOnAnActivityAndUntilFeedbackIsSent() {
        RatingActivity.enableRating = false;
        assertFalse(RatingActivity.showIfSuitable(host));
        RatingActivity.enableRating = true;
        assertFalse(RatingActivity.showIfSuitable(RuntimeEnvironment.getApplication()));

        // "not now" keeps the prompt for later
        RatingActivity later = open();
        later.findViewById(R.id.bt_asktorate_feedback_cancel).performClick();
        assertTrue(later.isFinishing());

        RatingActivity rating = open();
        rating.findViewById(R.id.domi_play_bt_ask_rate_feedback).performClick();
        assertEquals(View.VISIBLE, rating.findViewById(R.id.domi_play_dialog_ask_rate_rating_bar).getVisibility());
        EditText input = rating.findViewById(R.id.domi_play_dialog_ask_rate_et_feedback);
        View submit = rating.findViewById(R.id.bt_asktorate_feedback_submit);

        input.setText("   ");
        submit.performClick();
        assertFalse("empty feedback is not sent", rating.isFinishing());
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 201; i++) {
            tooLong.append('x');
        }
        input.setText(tooLong);
        submit.performClick();
        assertFalse("feedback over 200 characters is not sent", rating.isFinishing());

        input.setText("Levels 10 to 12 are too hard");
        submit.performClick();
        assertTrue(rating.isFinishing());
        assertFalse(RatingActivity.showIfSuitable(host));
    }
}
