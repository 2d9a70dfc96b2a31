/*
 * Presenter for UnbindActivity that sends one unbind request and lets UnbindCallback report the
 * outcome to the view.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.activity.UnbindActivity;
import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.api.service.UserApi;
import com.welsatra.card.vip.net.bean.TokenBean;

public class UnbindPresenter extends BasePresenterImpl<UnbindActivity> {
    UserApi api;

    public UnbindPresenter(@NonNull UnbindActivity view) {
        super(view);
        // Unlike the other presenters here, the service comes from ApiClient.createService rather
        // than ApiFactory.create with ResponseCheckCallback.
        api = ApiClient.getInstance().createService(UserApi.class);
    }

    /**
     * 解绑淘宝
     */
    public void unbindTaobao() {
        TokenBean bean = new TokenBean();
        api.unbindTaobao(bean).enqueue(new UnbindCallback(this));
    }


}
