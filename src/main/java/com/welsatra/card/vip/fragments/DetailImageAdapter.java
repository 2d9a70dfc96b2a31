/*
 * Binds a list of image URL strings to RecyclerView rows, loading each one with Glide into the
 * row's iv_pic ImageView.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;
import android.widget.ImageView;

import com.welsatra.card.vip.R;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class DetailImageAdapter extends CommonAdapter<String> {
  final BaseGoodsDetailsFragment fragment;

  DetailImageAdapter(BaseGoodsDetailsFragment fragment,
      Context context, int layoutId, List<String> datas) {
    super(context, layoutId, datas);
    this.fragment = fragment;
  }

  @Override
  protected void convert(ViewHolder holder, String url, int i) {
    // Any value without "http" anywhere in it is prefixed with https:, so a value starting with //
    // gains the https scheme before loading.
    if (!url.contains("http")) {
      url = "https:" + url;
    }
    Glide.with(holder.itemView.getContext())
        .load(url)
        .into((ImageView) holder.getView(R.id.iv_pic));
  }
}
