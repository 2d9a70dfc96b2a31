/*
 * Handles the earning-data response for a web-view fragment. It takes the first bottom tab's id,
 * loads that tab's web data, adds the list header and sets the top banner from the first banner
 * entry; a failed call is ignored.
 */
package com.welsatra.card.vip.fragments;

import com.welsatra.card.vip.bean.NetEarningBean;
import com.welsatra.card.vip.net.bean.RespBean;
import com.ralradex.base.common.runtime.LogUtils;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

class EarningDataCallback implements ApiCallback<Object, RespBean<NetEarningBean>> {
    final BaseWebViewFragment fragment;
    final String headerTitle;
    final String bannerType;

    EarningDataCallback(BaseWebViewFragment fragment, String headerTitle, String bannerType) {
        this.fragment = fragment;
        this.headerTitle = headerTitle;
        this.bannerType = bannerType;
    }

    @Override
    public void onSuccess(ApiCall<Object, RespBean<NetEarningBean>> call,
                           Response<RespBean<NetEarningBean>> response) {
        // Expects the body and its data to be present and both lists to hold at least one entry,
        // because element 0 of each is read.
        NetEarningBean bean = response.body().getData();
        fragment.tabId = bean.getBottomTabList().get(0).getTabId();
        LogUtils.logWithTag("getDataFromServer", fragment.tabId);

        // tabId is stored on the fragment before this call, so the id that was logged is the one
        // loaded.
        fragment.getWebViewAllData(fragment.tabId);

        fragment.addRecyclerViewHeader(headerTitle, bannerType);

        fragment.initTopBanner(bean.getTopBanner().get(0), bannerType);
    }

    @Override
    public void onFailure(Call<RespBean<NetEarningBean>> call, Throwable t) {}
}
