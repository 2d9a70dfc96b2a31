/*
 * Shows a legal text page, either the privacy policy or the user agreement, in a web-view fragment
 * under a title bar with a back button. Each static launcher puts a URL from AppConfig and a
 * localized title into the "url" and "title" extras and starts the activity. onCreate reads those
 * two extras back, gives the URL to the fragment, and puts the title into the bar. A tap on the
 * left text view closes the page.
 */
package com.welsatra.card.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.fragments.BaseWebViewFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 协议，免责，声明展示页
 */
public class ProtocolActivity extends BaseWebViewActivity {

    /**
     * Callers must pass a Context that can start activities; from a non-activity context, Android
     * needs FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void toUserPrivacyProtocol(Context context) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra("url", AppConfig.WebUrls.privacyUrl);
        intent.putExtra("title", context.getString(R.string.user_privacy_protocol));
        context.startActivity(intent);
    }

    public static void toUserServiceProtocol(Context context) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra("url", AppConfig.WebUrls.userAgreementUrl);
        intent.putExtra("title", context.getString(R.string.user_protocol));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agrement);
        Intent intent = getIntent();

        // If an extra is missing, getStringExtra returns null, so the fragment gets a null URL and
        // the title view shows no text.
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // A fragment is added only on first creation; after a configuration change the restored
        // one stays in the container.
        BaseWebViewFragment baseWebViewFragment = new BaseWebViewFragment().setRnBackgroundName("ProtocolPage");
        baseWebViewFragment.setShowStateObserveable(true);
        baseWebViewFragment.setUrl(url);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content_container, baseWebViewFragment).commit();
        } else if (getSupportFragmentManager().findFragmentById(R.id.fl_content_container) instanceof BaseWebViewFragment) {
            // The restored fragment does not keep this flag across recreation.
            ((BaseWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content_container)).setShowStateObserveable(true);
        }
        TextView tvLeft = findViewById(R.id.tv_left);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvLeft.setOnClickListener(v -> {
            ProtocolActivity.this.finish();
            // finish() only schedules the close, so the click is still tracked after it.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}
