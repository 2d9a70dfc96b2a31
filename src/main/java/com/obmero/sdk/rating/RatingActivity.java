/*
 * Shows a rate-or-feedback prompt that showIfSuitable launches only from an Activity context, only
 * when enableRating is set and the preference under showKey is still true. The layout switches
 * between a rating view with rate and feedback buttons and a feedback view with rating bar, input,
 * submit and back, driven by the click listeners. The prompt is suppressed for good only when
 * close(true) runs, after feedback is sent or a store launch returns 0; cancel or a failed store
 * launch leaves it eligible.
 */
package com.obmero.sdk.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.device.FingerInfo;
import com.base.util.LogUtil;
import com.base.util.MarketUtil;
import com.base.util.ResourceUtil;
import com.base.util.StringUtil;
import com.base.util.io.PreferencesUtil;
import com.base.util.ui.ToastUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.sdk.R;
import com.obmero.sdk.base.ImmersiveActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Rating activity
 *
 */
public class RatingActivity extends ImmersiveActivity {
    private static final String tag = "RatingActivity";
    /**
     * Preference key whose stored flag decides whether the prompt may show, defaulting to true
     * when nothing is stored.
     */
    private static String showKey = "KEY_SHOULD_SHOW";
    /**
     * Filled only by shouldShow, so goToMarket sees an empty value unless showIfSuitable got that
     * far in this process.
     */
    private static String packageName = "";
    /**
     * When non-blank, goToMarket opens this store target instead of the app's own package name.
     */
    public static String preferredMarket;
    /**
     * Must be set to true by the host before showIfSuitable will launch the prompt; it defaults to
     * false.
     */
    public static boolean enableRating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // Logged after initView, which catches its own errors, so the event is logged even if view
        // setup failed.
        DomiSDKEvents.logCustomEvent("SDK_RatingViewShown", null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.domi_play_dialog_ask_to_rate;
    }

    /**
     * The null and enableRating checks return before packageName is recorded.
     */
    private static boolean shouldShow(Context context) {
        if (context == null) {
            LogUtil.e("RatingActivity-context-nul");
            return false;
        }
        if (!enableRating) {
            Log.d(tag, "RatingActivity--enableRating--false");
            return false;
        }
        packageName = context.getPackageName();
        return PreferencesUtil.getBoolean(context, showKey, true);
    }

    private void markDismissed(Context context) {
        PreferencesUtil.putBoolean(context, showKey, false);
    }

    /**
     * Ids are resolved by name through ResourceUtil and everything sits in one try block: if a
     * lookup or the LayerDrawable cast fails, the remaining views and listeners stay unset and the
     * error is only logged.
     */
    public void initView() {
        try {
            titleView = findViewById(ResourceUtil.getIdByReflection(this, "id", "tv_asktobingaccount_title"));
            contentView = findViewById(ResourceUtil.getIdByReflection(this, "id", "tv_asktorate_content"));
            ratingBar = findViewById(ResourceUtil.getIdByReflection(this, "id", "domi_play_dialog_ask_rate_rating_bar"));
            LayerDrawable layerDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
            // Tints the layer at index 2 of the rating bar's progress drawable with a fixed
            // colour.
            layerDrawable.getDrawable(2).setColorFilter(0xff189958, PorterDuff.Mode.SRC_ATOP);
            feedbackInput = findViewById(ResourceUtil.getIdByReflection(this, "id", "domi_play_dialog_ask_rate_et_feedback"));
            feedbackButton = findViewById(ResourceUtil.getIdByReflection(this, "id", "domi_play_bt_ask_rate_feedback"));
            rateButton = findViewById(ResourceUtil.getIdByReflection(this, "id", "bt_asktorate_torate"));
            submitButton = findViewById(ResourceUtil.getIdByReflection(this, "id", "bt_asktorate_feedback_submit"));
            backButton = findViewById(ResourceUtil.getIdByReflection(this, "id", "bt_asktorate_feedback_back"));
            starImage = findViewById(ResourceUtil.getIdByReflection(this, "id", "domi_play_dialog_ask_rate_img_star"));
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
            feedbackButton.setOnClickListener(new FeedbackClickListener(this));
            backButton.setOnClickListener(new BackClickListener(this));
            rateButton.setOnClickListener(new RateClickListener(this));
            submitButton.setOnClickListener(new SubmitClickListener(this));
            Button cancelButton = findViewById(ResourceUtil.getIdByReflection(this, "id", "bt_asktorate_feedback_cancel"));
            cancelButton.setOnClickListener(new CancelClickListener(this));
        } catch (Exception e) {
            LogUtil.e("RatingActivity--initView--error:" + e.toString());
        }
    }

    /**
     * The first close(false) finishes without touching the preference; close(0 == res) then marks
     * the prompt dismissed only if gotoMarket returned 0. res starts at -2, so with both
     * preferredMarket and packageName blank no store is opened and the prompt stays eligible.
     */
    final void goToMarket() {
        close(false);
        int res = -2;
        if (!StringUtil.isBlank(preferredMarket)) {
            res = MarketUtil.gotoMarket(this, preferredMarket, "com.android.vending", false);
        } else if (!StringUtil.isBlank(packageName)) {
            res = MarketUtil.gotoMarket(this, packageName, "com.android.vending", false);
        }
        Log.i(tag, "goToMarket res:" + res);
        close(0 == res);
    }

    /**
     * Trims before checking, so input of only spaces gets a toast and the activity stays open.
     * Example: "  nice " with 4 stars sends feedback "nice" and rating "4.0".
     */
    final void submitFeedback(String content, float rating) {
        String feedback = content.trim();
        if (StringUtil.isEmpty(feedback)) {
            String tip = ResourceUtil.getResourceString(this, "domi_play_dialog_rate_tip_input_msg");
            showToast(StringUtil.isBlank(tip) ? "Please input your feedback" : tip);
            return;
        }
        try {
            String uid = FingerInfo.getFinger(this).getUid(this);
            Map<String, String> map = new HashMap<>();
            map.put("puid", uid);
            map.put("feedback", feedback);
            map.put("rating", String.valueOf(rating));
            // Sends "1" if RatingChangeListener ever fired, else "0", since the rating value alone
            // does not show whether the bar was touched.
            map.put("ratingByUser", String.valueOf(ratedByUser ? 1 : 0));
            DomiSDKEvents.logCustomEvent("SDK_feedbackInfo_upload", map);
            showToast(ResourceUtil.getResourceString(this, "domi_play_dialog_rate_tip_sent_suc", "Sent successfully"));
            // Only sent feedback reaches this close(true), which stores false under showKey so
            // shouldShow refuses later launches; on an exception the activity stays open.
            close(true);
        } catch (Exception e) {
            showToast(ResourceUtil.getResourceString(this, "domi_play_dialog_rate_tip_sent_failed", "Failed to send"));
            Log.e(tag, "submitFeedback---" + e.toString());
        }
    }

    void close(boolean feedback) {
        if (feedback) {
            markDismissed(this);
        }
        finish();
    }

    public void showToast(String msg) {
        ToastUtil.center(msg, this);
    }

    private void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The call event is logged even for a null context. Returns true only once the launch is
     * started; a non-Activity context, shouldShow returning false, or any exception gives false.
     */
    public static boolean showIfSuitable(Context context) {
        DomiSDKEvents.logCustomEvent("SDK_openRatingViewCall", null);
        try {
            if (context == null) {
                LogUtil.e("RatingActivity-context-nul");
                return false;
            }
            if (context instanceof Activity) {
                if (RatingActivity.shouldShow(context)) {
                    RatingActivity.launch(context);
                    return true;
                } else {
                    Log.e(tag, "RatingActivity---showDialogWhenLoginIfSuitable---Context is not instanceof Activity");
                    return false;
                }
            } else {
                LogUtil.e("RatingActivity-context-not-act");
            }
        } catch (Exception e) {
            LogUtil.d("RatingActivity-showIfSuit-e:" + e.toString());
        }
        return false;
    }

    /**
     * Starts the activity with an explicit intent from the caller's Activity context.
     */
    private static void launch(Context context) {
        Intent intent = new Intent(context, RatingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reverses showFeedbackView's visibility changes and also hides the keyboard left open by the
     * feedback input; both methods need initView to have found every view.
     */
    public void showRatingView() {
        titleView.setBackground(ContextCompat.getDrawable(this, ResourceUtil.getIdByReflection(
                this, "drawable", "ask_rate_title_background")));
        contentView.setVisibility(View.VISIBLE);
        ratingBar.setVisibility(View.GONE);
        feedbackInput.setVisibility(View.GONE);
        feedbackButton.setVisibility(View.VISIBLE);
        rateButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        starImage.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        hideKeyboard(feedbackInput);
    }

    public void showFeedbackView() {
        titleView.setBackground(ContextCompat.getDrawable(this, ResourceUtil.getIdByReflection(
                this, "drawable", "ask_rate_feedback_title_background")));
        contentView.setVisibility(View.GONE);
        ratingBar.setVisibility(View.VISIBLE);
        feedbackInput.setVisibility(View.VISIBLE);
        feedbackButton.setVisibility(View.GONE);
        rateButton.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        starImage.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
    }

    RatingBar ratingBar;
    EditText feedbackInput;
    /**
     * Starts false for each activity instance, is set by RatingChangeListener and is never reset.
     */
    boolean ratedByUser = false;

    private TextView titleView;
    private TextView contentView;
    private Button feedbackButton;
    private Button rateButton;
    private Button submitButton;
    private Button backButton;
    private ImageView starImage;
}
