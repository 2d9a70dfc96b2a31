/*
 * Delivers the home data response from HomePresenter.loadHomeData to the fragment's
 * onGetHomeAllData. On success it passes true with the body's data, which may itself be null. On
 * failure it passes false and null.
 */
package com.welsatra.card.vip.presenter

import com.welsatra.card.vip.fragments.HomeFirstSubFragment
import com.welsatra.card.vip.net.bean.HomeDataRespBean
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.util.CommonUtils
import delegate.net.http.client.call.core.ApiCall
import delegate.net.http.client.call.core.ApiCallback
import retrofit2.Call
import retrofit2.Response

class HomeDataCallback(presenter: HomePresenter): ApiCallback<Any, RespBean<HomeDataRespBean>> {

    private val presenter = presenter

    override fun onSuccess(
        call: ApiCall<Any, RespBean<HomeDataRespBean>>,
        response: Response<RespBean<HomeDataRespBean>>
    ) {

        val view = presenter.view as HomeFirstSubFragment
        // A response can arrive after the screen has closed, so a dead activity drops the result
        // without touching the fragment.
        if(!CommonUtils.isActivityAlive(view.activity)){
            return
        }

        (presenter.view as HomeFirstSubFragment).onGetHomeAllData(true, response.body()!!.data)
    }

    /**
     * The throwable is not inspected: every failure maps to the same false, null signal.
     */
    override fun onFailure(call: Call<RespBean<HomeDataRespBean>>, t: Throwable) {

        val view = presenter.view as HomeFirstSubFragment
        if(!CommonUtils.isActivityAlive(view.activity)){
            return
        }

        (presenter.view as HomeFirstSubFragment).onGetHomeAllData(false, null)
    }


}
