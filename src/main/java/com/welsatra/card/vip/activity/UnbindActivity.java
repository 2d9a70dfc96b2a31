/*
 * Account page that shows the linked nick and lets the user remove the link. The layout is
 * inflated and bound in initUI; initData then fills the title and the nick line. ButterKnife
 * @OnClick wiring sends clicks to onViewClicked, which either closes the page or asks the
 * presenter to unbind. onUnbindTb applies a result: on success it clears the linked uid and nick
 * in the cached user info and closes; otherwise it shows a toast.
 */
package com.welsatra.card.vip.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.presenter.UnbindPresenter;
import com.welsatra.card.vip.util.SpUtils;

public class UnbindActivity extends BaseActivity<UnbindPresenter> {

    public static final String TAG = "UnbindActivity";

    @BindView(R.id.tv_tbNumber)
    TextView tvTbNumber;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_unbind)
    Button btnUnbind;

    private String token;


    @Override
    protected void initData() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tb_account));

        token = SpUtils.getString2(this, "token", "");
        String nick = getIntent().getStringExtra("nick");
        // A missing nick is replaced by an empty string, because String.format would print the
        // text "null".
        tvTbNumber.setText(String.format(getString(R.string.str_has_bind_tb),nick==null?"":nick));
    }

    @Override
    protected void initUI() {
        // The light status bar flag exists only from API 23, so the white bar and dark icons are
        // set together under this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The layout must be set before ButterKnife binds the fields that initData uses.
        setContentView(R.layout.activity_unbind);
        ButterKnife.bind(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onUnbindTb(boolean status, String desc) {
        if (status) {
            UserManager.getInstance().getUserInfo().setTbUid(null);
            UserManager.getInstance().getUserInfo().setTbNick(null);
            finish();
        } else {
            // The fallback network-error text is used only when desc is null; an empty desc gives
            // an empty toast.
            showToastLong(desc == null ? getString(R.string.str_network_error_please_retry) : desc);
        }
    }

    private void unBindTb() {
        getPresenter().unbindTaobao();
    }

    @OnClick({R.id.tv_left, R.id.btn_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.btn_unbind:
                unBindTb();
                break;
        }
    }

    @Override
    public UnbindPresenter onCreatePresenter() {
        // The presenter gets this activity so it can call back into it.
        return new UnbindPresenter(this);
    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "UnbindPage";
    }

}
