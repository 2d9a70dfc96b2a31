/*
 * Fills in the view of a jump-to-shopping-app dialog from ExcitationDialogHelper to match the
 * goods' platform code. It first passes the center parallelogram image to the fragment's
 * setFrameAnim, then chooses texts and an icon by platform. For "tb", "jd" and "pdd" it sets the
 * jump label, the pay hint, the app icon, and a red line built as a prefix string resource, then
 * detail.commission, then a suffix string resource. The three branches differ only in which
 * resources they pick; the red line uses the same two resources in all of them. Any other platform
 * code leaves those four views as they were laid out.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.bean.MultiPlatformGoodsDetail;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;

class ThirdPartyDialogBinder implements ExcitationDialogHelper.ViewClickCallback {
   final BaseZeroGoodsDetailsFragment fragment;
   final String platform;
   final Context context;
   final MultiPlatformGoodsDetail detail;

   /**
    * The context is used only to read string resources; the detail supplies just the commission
    * shown in the red line.
    */
   ThirdPartyDialogBinder(BaseZeroGoodsDetailsFragment fragment, String platform, Context context, MultiPlatformGoodsDetail detail) {
      this.fragment = fragment;
      this.platform = platform;
      this.context = context;
      this.detail = detail;
   }

   @Override
   public void onClick(View view) {
      // The frame animation is set up whatever the platform, even when none of the branches below
      // matches.
      this.fragment.setFrameAnim((ImageView)view.findViewById(R.id.center_parallelogram));
      String platformName = this.platform;
      // Constant-first equals means a null platform does not throw; it simply matches no branch
      // and leaves the dialog texts unchanged.
      if ("tb".equals(platformName)) {
         ((TextView)view.findViewById(R.id.tv_jump_app)).setText(this.context.getResources().getString(R.string.text_jump_tb));
         ((TextView)view.findViewById(R.id.tv_text_color_black)).setText(this.context.getResources().getString(R.string.text_jump_tb_pay));
         ((ImageView)view.findViewById(R.id.im_third_app)).setImageResource(R.mipmap.iconsearch_taobao);
         ((TextView)view.findViewById(R.id.tv_text_color_red)).setText(this.context.getResources().getString(R.string.text_get_high_money) + this.detail.commission + this.context.getResources().getString(R.string.new_money));
      } else if ("jd".equals(platformName)) {
         ((TextView)view.findViewById(R.id.tv_jump_app)).setText(this.context.getResources().getString(R.string.text_jump_jd));
         ((TextView)view.findViewById(R.id.tv_text_color_black)).setText(this.context.getResources().getString(R.string.text_jump_jd_pay));
         ((ImageView)view.findViewById(R.id.im_third_app)).setImageResource(R.mipmap.iconsearch_jd);
         ((TextView)view.findViewById(R.id.tv_text_color_red)).setText(this.context.getResources().getString(R.string.text_get_high_money) + this.detail.commission + this.context.getResources().getString(R.string.new_money));
      } else if ("pdd".equals(platformName)) {
         ((TextView)view.findViewById(R.id.tv_jump_app)).setText(this.context.getResources().getString(R.string.text_jump_pdd));
         ((TextView)view.findViewById(R.id.tv_text_color_black)).setText(this.context.getResources().getString(R.string.text_jump_pdd_pay));
         ((ImageView)view.findViewById(R.id.im_third_app)).setImageResource(R.mipmap.iconsearch_pdd);
         ((TextView)view.findViewById(R.id.tv_text_color_red)).setText(this.context.getResources().getString(R.string.text_get_high_money) + this.detail.commission + this.context.getResources().getString(R.string.new_money));
      }

   }
}
