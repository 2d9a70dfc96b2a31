/*
 * Binds each MultiPlatformGoods to a row showing its thumbnail, title, sale price and a
 * struck-through original price, with convert as the bind hook for each row. Images load through
 * Glide, using the no_banner drawable as both placeholder and error image. A
 * CenterNavShopImageListener built with this adapter is attached to each request.
 */
package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.utils.PriceFormatter;
import com.welsatra.card.vip.utils.ResourceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralradex.base.common.runtime.LogUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CenterNavShopAdapter extends CommonAdapter<MultiPlatformGoods> {

    public CenterNavShopAdapter(Context context, int layoutId, List<MultiPlatformGoods> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MultiPlatformGoods nextGoodsBean, int position) {
        ImageView allView = (ImageView) holder.getView(R.id.iv_shop_photo);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        String temPicUrl = nextGoodsBean.getThumbnail();
        // A null thumbnail skips the image load and shows the placeholder instead.
        if (temPicUrl != null) {
            // A URL that contains no "http" anywhere, such as a protocol-relative one starting
            // with "//", gets "https:" prepended.
            if (!temPicUrl.contains("http")) {
                temPicUrl = "https:" + temPicUrl;
            }
            LogUtils.log("CenterNavShopAdapter", "temPicUrl is :" + temPicUrl + "=============");
            RequestBuilder<Drawable> load = Glide.with(mContext).load(temPicUrl).placeholder(R.drawable.no_banner).error(R.drawable.no_banner).dontAnimate();

            load.listener(new CenterNavShopImageListener(this)).into(allView);
        } else {
            // Clearing first cancels any load still pending for this recycled view, so an earlier
            // row's image cannot land over the placeholder.
            Glide.with(mContext).clear(allView);
            allView.setImageResource(R.drawable.no_banner);
        }
        holder.setText(R.id.tv_shop_title, nextGoodsBean.getGoodsName());

        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(ResourceUtils.getResources2().getDimensionPixelSize(R.dimen.dp_13));
        // The text is the currency symbol followed directly by the raw bcbuyPrice value, with no
        // formatting.
        SpannableString spannableString = new SpannableString(mContext.getString(R.string.text_currency_symbol) + nextGoodsBean.getBcbuyPrice());
        // Only the symbol's characters, from index 0 up to its length, get the dp_13 size; the
        // digits keep the TextView's own size.
        spannableString.setSpan(absoluteSizeSpan2, 0, mContext.getString(R.string.text_currency_symbol).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);

        TextView tvOriginPrice = (TextView) holder.getView(R.id.tv_origin_price);
        tvOriginPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Unlike the sale price, the discount price goes through PriceFormatter and the
        // format_money string.
        tvOriginPrice.setText(tvOriginPrice.getContext().getResources().getString(R.string.format_money, PriceFormatter.format(nextGoodsBean.getDiscountPrice())));
    }

}
