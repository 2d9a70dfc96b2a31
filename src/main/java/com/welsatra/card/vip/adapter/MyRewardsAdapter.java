package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.bean.TurnTableReward;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The user's turntable prizes, one row each: the prize and when it was won.
 */
public class MyRewardsAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final Context mContext;
    private final List<?> mList;

    public MyRewardsAdapter(Context context, List<?> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.tv2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TurnTableReward reward = (TurnTableReward) mList.get(position);
        ((TextView) holder.itemView).setText(mContext.getString(R.string.app_screens_reward_row, reward.getName(), reward.getTime()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
