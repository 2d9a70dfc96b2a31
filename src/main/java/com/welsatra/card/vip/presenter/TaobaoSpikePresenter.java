/*
 * Presenter for TaobaoSpikeDetailsFragment that issues three GoodsApi calls: a recommended list, a
 * seckill submit and a seckill result query. Each call gets its own callback, which casts
 * getView() to the fragment and reports there; the presenter itself keeps no state between calls.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.fragments.TaobaoSpikeDetailsFragment;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.net.bean.QuerySeckillReqBean;
import com.welsatra.card.vip.net.bean.SpikeReqBean;
import com.welsatra.card.vip.net.bean.TbRecommendedReq;
import delegate.net.http.client.call.core.ApiFactory;

public class TaobaoSpikePresenter extends BasePresenterImpl<TaobaoSpikeDetailsFragment> {

    /**
     * Created per presenter from ApiClient's shared default Retrofit instance.
     */
    private GoodsApi api = ApiFactory.create(GoodsApi.class, ApiClient.getInstance().defaultRetrofit(), ResponseCheckCallback.class);

    public TaobaoSpikePresenter(@NonNull TaobaoSpikeDetailsFragment view) {
        super(view);
    }

    /**
     * 获取推荐商品
     *
     * @param goods_id 商品id
     */
    public void loadRecommended(long goods_id) {
        TbRecommendedReq req = new TbRecommendedReq();
        // The numeric id is sent as a string, e.g. 123L becomes "123".
        req.setPlatformGoodsId(String.valueOf(goods_id));
        req.setPageNo(1);
        req.setPageSize(10);
        api.getTaobaoRecommendedGoods(req).enqueue(new RecommendedListCallback(this));
    }

    /**
     * 秒杀(提交秒杀)
     */
    public void loadSeckill(String goodsId, String method) {
        SpikeReqBean bean = new SpikeReqBean();
        bean.setUserId(goodsId);
        // A null method skips setActivityId, so the request keeps whatever default the bean has.
        if (method != null) {
            bean.setActivityId(method);
        }
        api.seckill(bean).enqueue(new SeckillCallback(this));
    }

    /**
     * 秒杀(查询秒杀结果)
     */
    public void querySeckill(String bizNo, String activityId, String method) {
        QuerySeckillReqBean bean = new QuerySeckillReqBean();
        bean.setActivityId(activityId);
        bean.setQueryCount(method);
        bean.setSecKillNo(bizNo);

        api.querySeckillResult(activityId, bizNo, method).enqueue(new QuerySeckillCallback(this));
    }


}
