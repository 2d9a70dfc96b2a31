package com.welsatra.card.vip.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.bean.FAQBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The rules of an activity, one row each: a rule text, or the answer of an FAQ entry.
 */
public class ZeroRuleAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final List<?> mList;

    public ZeroRuleAdapter(List<?> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.tv2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object rule = mList.get(position);
        ((TextView) holder.itemView).setText(rule instanceof FAQBean ? ((FAQBean) rule).getAnswer() : String.valueOf(rule));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
