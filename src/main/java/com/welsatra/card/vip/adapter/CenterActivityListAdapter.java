/*
 * Shows each BannerBean as an image in a RecyclerView list, inflating one layout given by the
 * caller for each row and loading the resolved image URL with Glide. A tap on a row goes to a
 * CenterActivityClickListener built with this adapter and the bound position. Callers register
 * their own handler with setItemListener.
 */
package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.bean.BannerBean;
import com.welsatra.card.vip.utils.DomainUtils;
import com.welsatra.card.vip.widget.BaseViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class CenterActivityListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    /**
     * The list is kept by reference, not copied, and must be non-null because getItemCount calls
     * size() on it.
     */
    private List<BannerBean> mDatas;
    /**
     * This layout must contain a view with id iv_shop_photo, because onBindViewHolder looks it up.
     */
    private int mLayoutId;
    OnItemClickListener onItemListener;

    public CenterActivityListAdapter(Context mContext, int mLayoutId, List<BannerBean> mDatas) {
        this.mContext = mContext;
        this.mLayoutId = mLayoutId;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();

    }

    public void setItemListener(OnItemClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ImageView allView = holder.getView(R.id.iv_shop_photo);
        // The stored image path goes through DomainUtils.resolveUrl before Glide loads it.
        String imgUrl = DomainUtils.Companion.resolveUrl(mDatas.get(position).getImg());
        Glide.with(mContext).load(imgUrl).dontAnimate().into(allView);
        // The position is fixed at bind time, so it can go stale if items move without a rebind.
        holder.itemView.setOnClickListener(new CenterActivityClickListener(this, position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, viewGroup, false));

    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
