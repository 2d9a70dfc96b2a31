package com.welsatra.card.vip.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.api.service.UserApi;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.bean.RespBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The account deletion page of the settings: which account it concerns and what deleting it
 * means; the confirm button deletes it and logs out to the login page, the back arrow leaves it.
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
        findViewById(R.id.btn_write_off).setOnClickListener(v -> ApiClient.getInstance().createService(UserApi.class).writeOff()
                .enqueue(new ApiCallback<Object, RespBean>() {
                    @Override
                    public void onSuccess(ApiCall<Object, RespBean> call, Response<RespBean> response) {
                        NewLoginActivity.toNewLoginActivity(WriteOffActivity.this, false);
                        finish();
                    }

                    @Override
                    public void onFailure(Call<RespBean> call, Throwable t) {
                        showToast(t.getMessage());
                    }
                }));
    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "WriteOffPage";
    }
}
