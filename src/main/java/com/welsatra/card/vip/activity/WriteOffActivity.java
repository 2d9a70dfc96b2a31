package com.welsatra.card.vip.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.manager.UserManager;

/**
 * The account deletion page of the settings: which account it concerns and what deleting it
 * means; the back arrow leaves it.
 */
public class WriteOffActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_write_off);
        TextView tvLeft = findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.app_screens_write_off_title);
        ((TextView) findViewById(R.id.tv_account)).setText(getString(R.string.app_screens_write_off_account, UserManager.getInstance().getUid()));
    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "WriteOffPage";
    }
}
