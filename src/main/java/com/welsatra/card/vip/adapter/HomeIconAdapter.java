/*
 * Binds home icon entries through the CommonAdapter base. Each row gets an icon loaded with Glide,
 * a name, a subtitle, and a corner mark shown only for non-empty text.
 */
package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.bean.SetBean;
import com.welsatra.card.vip.config.AppConfig;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeIconAdapter extends CommonAdapter<SetBean.Item> {
    public HomeIconAdapter(Context context, int layoutId, List<SetBean.Item> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SetBean.Item item, int position) {
        ImageView ivPic = holder.getView(R.id.iv_icon);
        if (!TextUtils.isEmpty(item.icon)) {
            String picUrl = item.icon;
            // A path without "http" counts as relative and is prefixed with the API host plus
            // "/bc/v1". An empty icon leaves the image view as it was.
            if (!picUrl.contains("http")) {
                picUrl = AppConfig.defaultApiHost + "/bc/v1" + item.icon;
            }
            Glide.with(mContext).load(picUrl).into(ivPic);
        }

        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_sub_title, item.getSub_name());
        // Both branches set visibility, so a recycled row never keeps a mark from another item.
        if (item.getRight_top_text()!=null&&!item.getRight_top_text().isEmpty()){
            holder.getView(R.id.tv_corner_mark).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_corner_mark,item.getRight_top_text());
        }else {
            holder.getView(R.id.tv_corner_mark).setVisibility(View.GONE);
        }
    }
}
