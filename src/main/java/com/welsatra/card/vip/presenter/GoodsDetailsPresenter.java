/*
 * Presenter for NewBaseGoodsDetailsActivity that fetches product details from GoodsApi and routes
 * each reply to PddDetailCallback or TbDetailsCallback, which update the view. loadTbDetail shows
 * a loading dialog before its request, and TbDetailsCallback closes it on both success and
 * failure, so the two must stay paired.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.activity.NewBaseGoodsDetailsActivity;
import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.net.ResponseCheckCallback;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.net.bean.PddDetailReqBean;
import com.welsatra.card.vip.net.bean.TBDetailReqBean;
import com.welsatra.card.vip.net.bean.jd.GoodsReq;
import delegate.net.http.client.call.core.ApiFactory;

public class GoodsDetailsPresenter extends BasePresenterImpl<NewBaseGoodsDetailsActivity> {

    private GoodsApi api = ApiFactory.create(GoodsApi.class, ApiClient.getInstance().defaultRetrofit(), ResponseCheckCallback.class);

    public GoodsDetailsPresenter(@NonNull NewBaseGoodsDetailsActivity view) {
        super(view);
    }

    /**
     * 获取多多进宝详情
     *
     * @param goods_id 商品id
     */
    public void loadPddDetail(long goods_id) {
        PddDetailReqBean bean = new PddDetailReqBean();
        bean.setGoods_id(goods_id);
        // Unlike loadTbDetail, no loading dialog is shown here, and PddDetailCallback does not
        // close one.
        api.getPddGoodsDetail(bean).enqueue(new PddDetailCallback(this));
    }

    /**
     * 创建京东商品请求，不发起网络请求
     *
     * @param skuId 商品id
     */
    public void loadJdSkuIds(String skuId) {
        GoodsReq req = new GoodsReq();
        req.setSkuIds(skuId);
    }

    /**
     * 获取淘宝商品详情
     */
    public void loadTbDetail(String item_id, final String... activityIds) {
        getView().showLoadingDialog();
        TBDetailReqBean bean = new TBDetailReqBean();
        bean.setItem_id(item_id);
        // A null or empty activityIds array leaves the activity id unset; otherwise each id is
        // passed to setActivityId in order.
        if (activityIds != null && activityIds.length != 0) {
            for (String activityId : activityIds) {
                bean.setActivityId(activityId);
            }
        }
        api.getTaobaoGoodsDetail(bean).enqueue(new TbDetailsCallback(this));
    }
}
