/*
 * Recycler adapter that shows a list of image URL strings from the goods detail, loading each one
 * into the row's iv_pic view with Glide.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;
import android.widget.ImageView;

import com.welsatra.card.vip.R;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class DetailImageAdapter2 extends CommonAdapter<String> {
   final BaseZeroGoodsDetailsFragment fragment;

   DetailImageAdapter2(BaseZeroGoodsDetailsFragment fragment, Context context, int layoutId, List list) {
      super(context, layoutId, list);
      this.fragment = fragment;
   }

   @Override
   protected void convert(ViewHolder holder, String url, int position) {
      // Protocol-relative image addresses get an https scheme
      if (!url.contains("http")) {
         StringBuilder builder = new StringBuilder();
         builder.append("https:");
         builder.append(url);
         url = builder.toString();
      }

      // Glide is bound to the item view's context, so the load follows that context's lifecycle.
      Glide.with(holder.itemView.getContext()).load(url).into((ImageView)holder.getView(R.id.iv_pic));
   }
}
