/*
 * Shows a row of text tabs from a list of strings and highlights one checked index with a gradient
 * background and darker text. That index lives in checkedPosition and changes either through
 * setCheckedPosition or through a tap handled by PositionClickListener. Both paths call
 * notifyDataSetChanged, so every row rebinds and only the matching one keeps the highlight.
 */
package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MyOrderTypeAdapter extends RecyclerView.Adapter<MyOrderTypeAdapter.TextViewHolder>{



    private Context context;
    /**
     * Starts at 0, so the first tab is highlighted before any tap; the value is not checked
     * against the list size.
     */
    private int checkedPosition;
    /**
     * Holds only the most recently created holder; onBindViewHolder works on its own parameter,
     * which shadows this field.
     */
    private TextViewHolder viewHolder;
    private OnItemClickListener itemClickListener;

    private List<String> list;

    public MyOrderTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        checkedPosition = 0;
    }

    @Override
    public @NonNull TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewHolder = new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.text_unorder_name, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TextViewHolder viewHolder, int position) {
        viewHolder.textView.setText(list.get(position));
        // Click handlers are attached only if a listener is already set at bind time, so
        // setOnItemClickListener must come before the rows bind or be followed by a rebind.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new PositionClickListener(position));
        }
        if (checkedPosition == position) {
            viewHolder.textView.setBackground(context.getDrawable(R.drawable.shape_rect_gradient_linear_f7de99_e4c476));
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.col_333));
        } else {
            // Both branches set the background and the colour, so a recycled holder never keeps an
            // old highlight.
            viewHolder.textView.setBackground(null);
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.col_666));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }
    /**
     * item数据项的点击事件的接口
     */
    public interface OnItemClickListener {
        void onItemClick(Context context, int position);
    }

    /**
     * item数据项的点击事件的设置方法
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class PositionClickListener implements View.OnClickListener {

        int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The new selection is stored and all rows are rebound before the callback runs, so
            // the highlight changes even while the callback is still handling the tap.
            checkedPosition = position;
            notifyDataSetChanged();
            itemClickListener.onItemClick(context, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
