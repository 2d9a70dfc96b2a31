/*
 * Passes the result of a user-profile update back to MyInformationActivity as a success flag plus
 * the raw response.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.my.MyInformationActivity;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.UserInfo;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class MyInfoUpdateCallback implements ApiCallback<UserInfo.MyInformationBean, RespBean> {

    final MyInformationPresenter presenter;

    MyInfoUpdateCallback(MyInformationPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * On success the whole Response is handed over rather than just its body, so the activity
     * reads the body fields itself.
     */
    @Override
    public void onSuccess(ApiCall<UserInfo.MyInformationBean, RespBean> call, Response<RespBean> response) {
        ((MyInformationActivity) presenter.getView()).onUpdateUserInfo(true, response);
    }

    /**
     * On failure the response argument is null, so onUpdateUserInfo must check the flag before it
     * touches the response.
     */
    @Override
    public void onFailure(Call<RespBean> call, Throwable t) {
        ((MyInformationActivity) presenter.getView()).onUpdateUserInfo(false, null);
    }
}
