package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.net.bean.HomeTabBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The "more" menu of a category bar: one name per tab, in pager order.
 */
public class MoreNavAdapter extends CommonAdapter<HomeTabBean> {

    public MoreNavAdapter(Context context, List<HomeTabBean> datas) {
        super(context, R.layout.tv2, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HomeTabBean homeTabBean, int position) {
        ((TextView) holder.itemView).setText(homeTabBean.getName());
    }
}
