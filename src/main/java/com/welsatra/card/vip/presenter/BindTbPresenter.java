/*
 * Presenter for BindTbDialogActivity that builds bind and auth requests on UserApi and hands each
 * reply to its own callback class, which reports back through getView().
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.activity.BindTbDialogActivity;
import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.UserApi;
import com.welsatra.card.vip.net.bean.BindTaobaoReqBean;
import delegate.net.http.client.call.core.ApiFactory;

public class BindTbPresenter extends BasePresenterImpl<BindTbDialogActivity> {

    /**
     * Built once per presenter from ApiClient's shared default Retrofit instance.
     */
    private UserApi api = ApiFactory.create(UserApi.class, ApiClient.getInstance().defaultRetrofit(), ResponseCheckCallback.class);

    public BindTbPresenter(@NonNull BindTbDialogActivity view) {
        super(view);
    }

    /**
     * 绑定淘宝
     */
    public void bindTaobao(final String tbUid, final String tbNick) {
        BindTaobaoReqBean bean = new BindTaobaoReqBean();
        bean.setTb_uid(tbUid);
        bean.setTb_nick(tbNick);
        // The uid and nick go both into the request and into the callback, which writes them to
        // the user info only once the call succeeds.
        api.bindTaobao(bean).enqueue(new BindTaobaoCallback(this, tbUid, tbNick));
    }

    /**
     * 淘宝授权：取得授权页地址
     */
    public void authTaobao() {
        api.authTaobao(new BindTaobaoReqBean()).enqueue(new TbAuthCallback(this));
    }
}
