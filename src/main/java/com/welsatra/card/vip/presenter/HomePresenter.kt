/*
 * Issues the home screen's network requests and hands each one to a callback that reports back to
 * HomeFirstSubFragment. loadGoodsList and loadGoodsPage build a GoodsListReqBean. They start at
 * page 1 on refresh and otherwise continue from the presenter's pageNo. loadHomeData sends no
 * request body.
 */
package com.welsatra.card.vip.presenter

import com.welsatra.card.vip.fragments.HomeFirstSubFragment
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.net.ResponseCheckCallback
import com.welsatra.card.vip.api.service.GoodsApi
import com.welsatra.card.vip.net.bean.GoodsListReqBean
import com.ralradex.analytics.events.PageEvents
import delegate.net.http.client.call.core.ApiFactory

class HomePresenter(view: HomeFirstSubFragment) : GoodsListPresenter2<HomeFirstSubFragment>(view) {

    /**
     * One service instance is created per presenter and shared by all three loaders.
     */
    private val api2 = ApiFactory.create<GoodsApi>(GoodsApi::class.java, ApiClient.getInstance().defaultRetrofit(), ResponseCheckCallback::class.java)


    // 获取淘宝商品列表
    override fun loadGoodsList(refresh: Boolean, tabId: String, sortbyorder: String, isUploadDataBank: Boolean, netType: Int) {
        PageEvents.HomeEvents.onHomeExtra(tabId)
        // 网络请求
        val req = GoodsListReqBean()
        // On refresh, an empty context and page 1 restart paging. Otherwise pageNo and
        // pagingContext continue it; TbkGoodsCallback advances both after each success.
        if(refresh){
            req.context = ""
            req.pageNo = 1
        }else{
            req.pageNo = pageNo
            req.context = pagingContext
        }
        req.pageSize = 20
        req.sort = sortbyorder
        req.tabId = tabId
        // The isUploadDataBank flag is sent as the request's hasCoupon value.
        req.hasCoupon = isUploadDataBank
        api2.getGoodsListV2(req).enqueue(TbkGoodsCallback(this, refresh))

    }


    fun loadHomeData() {
        api2.getHomeData().enqueue(HomeDataCallback(this))
    }


    fun loadGoodsPage(refresh: Boolean, tabId: String, pageSize: Int) {
        // 数据埋点
        PageEvents.HomeEvents.onHomeExtra(tabId)
        // 网络请求
        val req = GoodsListReqBean()
        // 判断下拉刷新还是上拉加载
        if (refresh) {
            req.pageNo = 1
        } else {
            req.pageNo = pageNo
        }
        // 每页单位
        req.pageSize = pageSize
        // 分类ID
        req.tabId = tabId
        api2.getGoodsList(req).enqueue(GoodsListCallback2(this))
    }
}
