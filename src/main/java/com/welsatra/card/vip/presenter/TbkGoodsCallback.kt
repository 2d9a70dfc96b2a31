/*
 * Handles paged goods list responses from HomePresenter.loadGoodsList and passes them to
 * onGetTbkList, together with the refresh flag it was created with. On success it flattens each
 * list entry into its inner data item. It then advances the presenter's paging state, which the
 * next non-refresh request reads.
 */
package com.welsatra.card.vip.presenter

import com.welsatra.card.vip.bean.MultiPlatformGoodsListRespV2
import com.welsatra.card.vip.fragments.HomeFirstSubFragment
import com.welsatra.card.vip.net.bean.GoodsListReqBean
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.util.CommonUtils
import delegate.net.http.client.call.core.ApiCall
import delegate.net.http.client.call.core.ApiCallback
import retrofit2.Call
import retrofit2.Response

class TbkGoodsCallback(presenter: HomePresenter, refresh: Boolean): ApiCallback<GoodsListReqBean, RespBean<MultiPlatformGoodsListRespV2>> {

    private val presenter = presenter
    private var refresh = refresh

    override fun onSuccess(
        call: ApiCall<GoodsListReqBean, RespBean<MultiPlatformGoodsListRespV2>>,
        response: Response<RespBean<MultiPlatformGoodsListRespV2>>
    ) {
        val view = presenter.view as HomeFirstSubFragment
        if(!CommonUtils.isActivityAlive(view.activity)){
            return
        }

        // A missing body, data or list counts as a failure and leaves the paging state unchanged.
        if(response.body()?.data?.list == null){
            // 数据为空回调
            (presenter.view as HomeFirstSubFragment).onGetTbkList(false, null, refresh)
            return
        }

        // Each wrapper's type and context are copied onto its inner data item, which is changed in
        // place and returned.
        val list = response.body()?.data?.list?.map {
            it.data.type = it.type
            it.data.context = it.context
            it.data
        }


        (presenter.view as HomeFirstSubFragment).onGetTbkList(true, list, refresh)
        // Example: after a refresh, pageNo resets to 1 and then becomes 2, so the next load asks
        // for page 2 with the server's new context.
        if (refresh) {
            presenter.pageNo = 1
        }
        presenter.pageNo ++
        presenter.pagingContext = response.body()?.data?.context


    }

    override fun onFailure(call: Call<RespBean<MultiPlatformGoodsListRespV2>>, t: Throwable) {
        val view = presenter.view as HomeFirstSubFragment
        if(!CommonUtils.isActivityAlive(view.activity)){
            return
        }

        (presenter.view as HomeFirstSubFragment).onGetTbkList(false, null, refresh)
    }

}
