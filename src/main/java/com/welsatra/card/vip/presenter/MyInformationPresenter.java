/*
 * Sends edited profile data for the user of MyInformationActivity and routes the reply through
 * MyInfoUpdateCallback.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.my.MyInformationActivity;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.UserApi;
import com.welsatra.card.vip.net.bean.UserInfo;

import delegate.net.http.client.call.core.ApiFactory;

public class MyInformationPresenter extends BasePresenterImpl<MyInformationActivity> {
    private UserApi userApi = ApiFactory.create(UserApi.class, ApiClient.getInstance().defaultRetrofit(), ResponseCheckCallback.class);

    public MyInformationPresenter(@NonNull MyInformationActivity view) {
        super(view);
    }

    /**
     * Fires one request with no retry. The bean is sent as given, and the outcome arrives
     * asynchronously through MyInfoUpdateCallback.
     */
    public void updateUserInfo(UserInfo.MyInformationBean myInformationBean) {
        userApi.updateUserInfo(myInformationBean).enqueue(new MyInfoUpdateCallback(this));
    }
}
