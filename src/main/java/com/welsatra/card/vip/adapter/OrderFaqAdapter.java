/*
 * Binds each FAQBean in mList to an item_order_faq row, placing its question and answer into two
 * text views. The list is read directly for both the count and the binding, so it must be
 * non-null.
 */
package com.welsatra.card.vip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.bean.FAQBean;
import com.welsatra.card.vip.widget.BaseViewHolder;
import com.mmecc.domi.R;

import java.util.List;

public class OrderFaqAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public List<FAQBean> mList;

    public OrderFaqAdapter(List<FAQBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        FAQBean faqBean = mList.get(position);
        // The question view id comes from com.mmecc.domi.R, while the layout and the answer id
        // come from the app's own R class.
        holder.setText(R.id.tv_question, faqBean.getQuestion());
        holder.setText(com.welsatra.card.vip.R.id.tv_answer, faqBean.getAnswer());
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(com.welsatra.card.vip.R.layout.item_order_faq, parent, false);
        return new BaseViewHolder(view);
    }


}
