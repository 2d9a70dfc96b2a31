/*
 * Presenter for the home fragment. It shows a loading dialog and fetches all home data through
 * GoodsApi, leaving HomeDataCallback2 to close the dialog and deliver the result.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.api.service.SignApi;
import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.fragments.HomeFragment;

public class HomePresenter2 extends BasePresenterImpl<HomeFragment> {

    private GoodsApi api = ApiClient.getInstance().createService(GoodsApi.class);

    /**
     * This SignApi service is bound to AppConfig.webApiHost instead of the client's default base
     * URL.
     */
    private SignApi discountApi = ApiClient.getInstance().createService(SignApi.class, AppConfig.webApiHost);

    public HomePresenter2(@NonNull HomeFragment view) {
        super(view);
    }

    public void loadHomeData() {
        getView().showLoadingDialog();
        api.getHomeData().enqueue(new HomeDataCallback2(this));
    }







}
