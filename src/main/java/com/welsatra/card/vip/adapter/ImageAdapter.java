package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.bean.BannerBean;
import com.welsatra.card.vip.utils.DomainUtils;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A grid of banner images; a tap gives the banner and its position to the click listener.
 */
public class ImageAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final Context mContext;
    private final List<BannerBean> mList;
    private Function2<BannerBean, Integer, Unit> mOnClickListener;

    public ImageAdapter(Context context, List<BannerBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnClickListener(Function2<BannerBean, Integer, Unit> onClickListener) {
        mOnClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(mContext, imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BannerBean bean = mList.get(position);
        Glide.with(mContext).load(DomainUtils.Companion.resolveUrl(bean.getImg())).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.invoke(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
