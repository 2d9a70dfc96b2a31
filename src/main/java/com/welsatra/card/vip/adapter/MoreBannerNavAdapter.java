package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The "more" menu of the zero-yuan tabs: one title per tab; the selected one (true in isClicks)
 * is highlighted.
 */
public class MoreBannerNavAdapter extends CommonAdapter<String> {

    private final List<Boolean> isClicks;

    public MoreBannerNavAdapter(Context context, List<String> titles, List<Boolean> isClicks) {
        super(context, R.layout.tv2, titles);
        this.isClicks = isClicks;
    }

    @Override
    protected void convert(ViewHolder holder, String title, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(title);
        boolean selected = isClicks != null && position < isClicks.size() && isClicks.get(position);
        textView.setSelected(selected);
        textView.setTextColor(mContext.getResources().getColor(selected ? R.color.app_screens_accent : R.color.col_333));
    }
}
