/*
 * Handles the goods page response started by HomePresenter.loadGoodsPage and forwards it to the
 * home fragment's center nav shop handler. Both success and failure first check that the
 * fragment's activity is alive. They then report success with the list, or failure with null.
 * Unlike the paged callback, it never changes the presenter's page number or paging context.
 */
package com.welsatra.card.vip.presenter

import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp
import com.welsatra.card.vip.fragments.HomeFirstSubFragment
import com.welsatra.card.vip.net.bean.GoodsListReqBean
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.util.CommonUtils
import delegate.net.http.client.call.core.ApiCall
import delegate.net.http.client.call.core.ApiCallback
import retrofit2.Call
import retrofit2.Response

class GoodsListCallback2(presenter: HomePresenter): ApiCallback<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> {

    private val presenter = presenter

    override fun onSuccess(
        call: ApiCall<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>>,
        response: Response<RespBean<MultiPlatformGoodsListResp>>
    ) {
       val view = presenter.view as HomeFirstSubFragment
        if(!CommonUtils.isActivityAlive(view.activity)){
            return
        }
        // A body with null data is reported as a failure, so the fragment gets the same signal as
        // for a network error.
        if(response.body()!!.data == null){
            // 数据为空回调
            (presenter.view as HomeFirstSubFragment).onGetCenterNavShop(false, null)
            return
        }
        (presenter.view as HomeFirstSubFragment).onGetCenterNavShop(true, response.body()!!.data!!.list)
    }

    override fun onFailure(call: Call<RespBean<MultiPlatformGoodsListResp>>, t: Throwable) {

        val view = presenter.view as HomeFirstSubFragment
        if(!CommonUtils.isActivityAlive(view.activity)){
            return
        }

        (presenter.view as HomeFirstSubFragment).onGetCenterNavShop(false, null)

    }


}
