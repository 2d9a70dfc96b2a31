/*
 * Binds PDDBean product entries into list rows through CommonAdapter, which supplies the layout
 * and calls convert for each position. Each row gets a thumbnail with a fallback image, the
 * product name, and a struck-through original price. It also gets an optional coupon label, a
 * commission line, the final price, the sales count, and the shop name with a fixed logo.
 */
package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.bean.PDDBean;
import com.welsatra.card.vip.utils.PriceFormatter;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PddRecyclerAdapter extends CommonAdapter<PDDBean.PddChildBean> {


    public PddRecyclerAdapter(Context context, int layoutId, List<PDDBean.PddChildBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PDDBean.PddChildBean pddChildBean, int position) {
        Context context =holder.itemView.getContext();
        ImageView imageView = (ImageView) holder.getView(R.id.iv_pic);

        Glide.with(mContext)
                .load(pddChildBean.getGoods_thumbnail_url())
                .error(R.drawable.no_banner)
                .dontAnimate()
                .into(imageView);

        ((TextView) holder.getView(com.obmero.ad.R.id.tv_title)).setText(pddChildBean.getGoods_name());
        TextView finalPrice = (TextView) holder.getView(com.mmecc.domi.R.id.tv_final_price);
        //市场价
        TextView tvPrice = (TextView) holder.getView(com.mmecc.domi.R.id.tv_origin_platform_price);
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The pattern is the format_money string with " %s" appended, and the formatted price and
        // the market-price label are passed in that order. Float.valueOf throws on a null or
        // non-numeric price.
        tvPrice.setText(String.format(mContext.getString(R.string.format_money) + " %s", PriceFormatter.format(Float.valueOf(pddChildBean.getPrice())),
                context.getString(R.string.text_pdd_market_price)));
        //优惠券
        TextView tvCoupon = (TextView) holder.getView(com.mmecc.domi.R.id.tv_coupon);
        // The coupon is hidden when the discount is null or exactly "0"; otherwise the amount
        // shown comes from getCoupon_price, not from the discount.
        if (pddChildBean.getCoupon_discount() == null || pddChildBean.getCoupon_discount().equals("0")) {
            tvCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(mContext.getString(R.string.str_quan_symbol, PriceFormatter.format(Float.valueOf(pddChildBean.getCoupon_price()))));
        }
        //佣金
        double f_commission = Float.parseFloat(pddChildBean.getCommission() != null ? pddChildBean.getCommission() : "0");
        holder.getView(com.mmecc.domi.R.id.tv_member_commission).setVisibility(View.VISIBLE);
        // A null commission counts as "0"; the value is parsed as a float and widened to double
        // before PriceFormatter formats it.
        holder.setText(com.mmecc.domi.R.id.tv_member_commission, context.getResources().getString(R.string.format_vip_highest_commission, PriceFormatter.format(Double.valueOf(f_commission))));

        // The final price is the raw bcbuy_price string placed after the currency symbol, without
        // going through PriceFormatter.
        holder.setText(com.mmecc.domi.R.id.tv_final_price, mContext.getString(R.string.text_currency_symbol) + pddChildBean.getBcbuy_price());
        holder.setText(R.id.tv_sale_num, mContext.getString(R.string.str_text_has_sell, pddChildBean.getSales_tip()));
        holder.setText(R.id.text_shopName, pddChildBean.getMall_name());
        ImageView shopLogo = (ImageView) holder.getView(com.mmecc.domi.R.id.shop_image);
        // Every row gets the same icon_price_pdd logo, whatever the shop.
        shopLogo.setImageResource(R.mipmap.icon_price_pdd);

    }


}
