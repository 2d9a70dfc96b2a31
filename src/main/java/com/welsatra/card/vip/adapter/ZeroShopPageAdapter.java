/*
 * RecyclerView adapter that shows at most the first LIST_SIZE goods of a list it holds by
 * reference. Each row shows the goods name and a rounded thumbnail loaded by Glide. A row click
 * goes through ZeroShopItemClickListener to the OnZeroShopItemClickListener set on the adapter,
 * passing the context and the position captured at bind time.
 */
package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.utils.RoundedCornerTransformation;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ZeroShopPageAdapter extends RecyclerView.Adapter<ZeroShopPageAdapter.ZeroShopPageViewHolder> {

    /**
     * Caps the row count: 25 goods give 10 rows, and 3 goods give 3.
     */
    private static final int LIST_SIZE = 10;

    private Context context;
    private List<MultiPlatformGoods> list = null;

    private OnZeroShopItemClickListener itemClickListener;

    public ZeroShopPageAdapter(Context context, List<MultiPlatformGoods> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        int size = Math.min(list.size(), LIST_SIZE);
        return size;
    }


    public void setOnItemClickListener(OnZeroShopItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ZeroShopPageViewHolder holder, int position) {
        MultiPlatformGoods shopInfo = list.get(position);
        holder.title.setText(shopInfo.getGoodsName());
        String url;
        // A thumbnail containing http anywhere is used as is. Any other value, such as a
        // protocol-relative path starting with two slashes, gets the https: prefix.
        if (shopInfo.getThumbnail().contains("http")) {
            url = shopInfo.getThumbnail();
        } else {
            url = "https:" + shopInfo.getThumbnail();
        }
        Glide.with(context).load(url)
                .placeholder(R.drawable.no_banner)
                .transform(new RoundedCornerTransformation(context, 3))
                .dontAnimate()
                .into(holder.icon);

        // A click handler is attached only while a listener is set, so setOnItemClickListener must
        // be called before rows bind. Rows bound earlier get no handler until they are bound
        // again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new ZeroShopItemClickListener(position));
        }
    }

    @Override
    public ZeroShopPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZeroShopPageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zero_dialog, parent, false));
    }

    /**
     * Keeps the position from bind time and reads itemClickListener from the adapter when clicked.
     */
    public class ZeroShopItemClickListener implements View.OnClickListener {

        int position;

        public ZeroShopItemClickListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            itemClickListener.onItemClick(context, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    static class ZeroShopPageViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        TextView badge;

        public ZeroShopPageViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_shop_title);
            icon = itemView.findViewById(R.id.im_icon_shop);
            badge = itemView.findViewById(R.id.tv_qiang);

        }
    }

    public interface OnZeroShopItemClickListener {
        void onItemClick(Context context, int position);
    }

}
