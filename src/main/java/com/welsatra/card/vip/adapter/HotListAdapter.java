package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.search.model.SearchRespBean;
import com.bumptech.glide.Glide;
import com.ralradex.base.common.runtime.StringUtils2;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The hot-ranking list of the search page: title and icon; a tap opens the entry's link.
 */
public class HotListAdapter extends RecyclerView.Adapter<ViewHolder> {

    final Context mContext;
    private final List<SearchRespBean.HotRankBean> mList;

    public HotListAdapter(Context context, List<SearchRespBean.HotRankBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.tv1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchRespBean.HotRankBean bean = mList.get(position);
        holder.setText(R.id.tv1, bean.getTitle());
        ImageView icon = holder.getView(R.id.im_hot);
        if (StringUtils2.isEmpty(bean.getTitleIcon())) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getTitleIcon()).into(icon);
        }
        holder.itemView.setOnClickListener(new HotListClickListener(this, bean));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
