/*
 * Screen where the user types an emailed verification code. It is opened for a result with
 * REQUEST_CODE. initUI binds the layout and builds a VerifyEmailPresenter from the intent.
 * initData shows the email, labels the button by origin and has the presenter send a code.
 * VerifyEmailTextWatcher restyles the button as the code is typed.
 */
package com.welsatra.card.vip.login.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.VerifyEmailPresenter;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.databinding.ActivityVerifyEmailBinding;
import com.ralradex.analytics.events.CommonEvents;

import org.jetbrains.annotations.NotNull;

/**
 * @Desc 验证邮箱页面
 */
public class VerifyEmailActivity extends BaseActivity {
    /**
     * Passed to startActivityForResult so that the caller's onActivityResult can match the
     * returning result.
     */
    public static final int REQUEST_CODE = 10000;
    ActivityVerifyEmailBinding dataBind;
    private VerifyEmailPresenter listener;

    /**
     * Returns true when the change button's text colour already equals the given one;
     * VerifyEmailTextWatcher uses it to restyle only when the state changes.
     */
    final boolean isSetBtnColor(int color) {
        return dataBind.btnChange.getCurrentTextColor() == color;
    }

    /**
     * 验证邮箱页面
     */
    public static void toVerifyEmailActivity(Activity activity,
                                             String email, String passWord, String from, Bundle bundle) {
        Intent intent = new Intent(activity, VerifyEmailActivity.class);
        // initData reads back email and origin, and the whole intent, including password and
        // visitorInfo, goes to the presenter in initUI.
        intent.putExtra("email", email);
        intent.putExtra("password", passWord);
        intent.putExtra("origin", from);
        intent.putExtra("visitorInfo", bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void initData() {
        super.initData();
        dataBind.tvEmail.setText(getIntent().getStringExtra("email"));
        String from = getIntent().getStringExtra("origin");
        // Only the exact value forgotPassWord selects the verify label, and any other origin gets
        // the other label. equals is called on the extra, so a non-null origin is expected.
        if (from.equals("forgotPassWord")) {
            dataBind.btnChange.setText(getResources().getString(R.string.verify_email_activity_btn));
        } else {
            dataBind.btnChange.setText(getResources().getString(R.string.new_login_activity_register));
        }
        // Runs after the views are filled. It relies on listener having been created in initUI,
        // and a new code is requested on every initData call.
        listener.sendVerificationCode();

    }

    @Override
    protected void initListener() {
        super.initListener();
        dataBind.editEnterVerifyCode.addTextChangedListener(new VerifyEmailTextWatcher(this));
    }

    @Override
    protected void initUI() {
        super.initUI();
        dataBind = DataBindingUtil.setContentView(this, R.layout.activity_verify_email);
        listener = new VerifyEmailPresenter(this, dataBind, getIntent());
        dataBind.setVerifyEmailListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonEvents.trackPageView("\u8f93\u5165\u9a8c\u8bc1\u7801\u9875");
    }

    @Override
    @NonNull
    @NotNull
    protected String getBackgroundName() {
        return "VerifyEmailActivity";

    }
}
