/*
 * Passes the result of an achievement-info request to the view of the given MainPresenter. A
 * successful reply sends true with the response data, and a failed call sends false with null, so
 * the view hears once for each outcome.
 */
package com.welsatra.card.vip.presenter;

import com.welsatra.card.vip.net.bean.AchievementInfoRespBean;
import com.welsatra.card.vip.net.bean.RespBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class AchievementInfoCallback implements ApiCallback<Object, RespBean<AchievementInfoRespBean>> {

    final MainPresenter presenter;

    AchievementInfoCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * onResponse
     */
    @Override
    public void onSuccess(ApiCall<Object, RespBean<AchievementInfoRespBean>> call, Response<RespBean<AchievementInfoRespBean>> response) {

        // The success flag is true even when the response's data field is null, because the data
        // is forwarded as is.
        presenter.getView().onGetAchievementInfo(true, response.body().getData());

    }

    /**
     * onFailure
     */
    @Override
    public void onFailure(Call<RespBean<AchievementInfoRespBean>> call, Throwable t) {
        presenter.getView().onGetAchievementInfo(false, null);
    }

}
