/*
 * Presenter for MainActivity that starts the startup work: ad segment parameters, a token refresh,
 * achievement info and a union login. Each network load is retried up to 10 times under its own
 * backoff policy, and its result then goes to its callback.
 */
package com.welsatra.card.vip.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.MainActivity;
import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.manager.AdSegmentManager;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.api.service.UserApi;
import com.welsatra.card.vip.net.bean.LoginAttrReqBean;

import delegate.net.http.client.call.core.ApiFactory;

public class MainPresenter extends BasePresenterImpl<MainActivity> {
    UserApi loginApi = ApiClient.getInstance().createService(UserApi.class);
    private  final GoodsApi pddApi = ApiFactory.create(GoodsApi.class, ApiClient.getInstance().defaultRetrofit(), ResponseCheckCallback.class);
    private static final String TAG = "MainPresenter";

    public MainPresenter(@NonNull MainActivity view) {
        super(view);
    }

    public void init(Application application) {
        AdSegmentManager.getInstance().getCustomParams(application, new NoOpContinuation(this));
    }

    public void loadLoginAttrs() {
        loginApi
                .refreshToken(new LoginAttrReqBean())
                .retry(10, new BackoffDelayPolicy(this))
                .enqueue(new AutoLoginCallback(this));
    }


    public void loadPddData() {
        pddApi
                .getAchievementInfo()
                .retry(10,new BackoffDelayPolicy2(this))
                .enqueue(new AchievementInfoCallback(this));
    }

    /**
     * Uses BackoffDelay, so the wait before each retry doubles from 2 s to 4 s, 8 s and so on. The
     * final outcome reaches UnionTokenCallback.
     */
    public void loadGoodsData() {
        loginApi
                .unionLogin()
                .retry(10, new BackoffDelay(this))
                .enqueue(new UnionTokenCallback(this));
    }
}
