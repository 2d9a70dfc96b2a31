/*
 * Fills in the view of the jump-to-app dialog for one platform. It starts the parallelogram frame
 * animation, then sets the title, payment hint, app icon and commission line for "tb", "jd" or
 * "pdd". The fragment supplies the animation, the context supplies the string resources and the
 * goods detail supplies the commission.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.bean.MultiPlatformGoodsDetail;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;

class ThirdAppDialogBinder implements ExcitationDialogHelper.ViewClickCallback {

    final BaseGoodsDetailsFragment fragment;
    /**
     * Expected to be "tb", "jd" or "pdd"; any other value, or null, leaves the dialog's texts and
     * icon as laid out, though the animation still starts.
     */
    final String platform;
    final Context context;
    /**
     * Only its commission is read, for the red text line.
     */
    final MultiPlatformGoodsDetail detail;

    /**
     * Strings come from this context's resources, not from the dialog view's context.
     */
    ThirdAppDialogBinder(BaseGoodsDetailsFragment fragment, String platform, Context context, MultiPlatformGoodsDetail detail) {
        this.fragment = fragment;
        this.platform = platform;
        this.context = context;
        this.detail = detail;
    }

    /**
     * Each branch writes the same four views. The red line is the prefix, the commission and the
     * suffix joined, so a commission of 3.5 lands between text_get_high_money and new_money.
     */
    @Override
    public void onClick(View view) {
        // The animation starts before the platform check, so it runs whatever the platform is.
        ImageView coinImage = view.findViewById(R.id.center_parallelogram);
        //平行四边形动画
        fragment.setFrameAnim(coinImage);

        //按平台设置跳转提示
        if ("tb".equals(platform)) {
            ((TextView) view.findViewById(R.id.tv_jump_app)).setText(context.getResources().getString(R.string.text_jump_tb));
            ((TextView) view.findViewById(R.id.tv_text_color_black)).setText(context.getResources().getString(R.string.text_jump_tb_pay));
            ((ImageView) view.findViewById(R.id.im_third_app)).setImageResource(R.mipmap.iconsearch_taobao);
            ((TextView) view.findViewById(R.id.tv_text_color_red)).setText(context.getResources().getString(R.string.text_get_high_money) + detail.commission + context.getResources().getString(R.string.new_money));
        } else if ("jd".equals(platform)) {
            ((TextView) view.findViewById(R.id.tv_jump_app)).setText(context.getResources().getString(R.string.text_jump_jd));
            ((TextView) view.findViewById(R.id.tv_text_color_black)).setText(context.getResources().getString(R.string.text_jump_jd_pay));
            ((ImageView) view.findViewById(R.id.im_third_app)).setImageResource(R.mipmap.iconsearch_jd);
            ((TextView) view.findViewById(R.id.tv_text_color_red)).setText(context.getResources().getString(R.string.text_get_high_money) + detail.commission + context.getResources().getString(R.string.new_money));
        } else if ("pdd".equals(platform)) {
            ((TextView) view.findViewById(R.id.tv_jump_app)).setText(context.getResources().getString(R.string.text_jump_pdd));
            ((TextView) view.findViewById(R.id.tv_text_color_black)).setText(context.getResources().getString(R.string.text_jump_pdd_pay));
            ((ImageView) view.findViewById(R.id.im_third_app)).setImageResource(R.mipmap.iconsearch_pdd);
            ((TextView) view.findViewById(R.id.tv_text_color_red)).setText(context.getResources().getString(R.string.text_get_high_money) + detail.commission + context.getResources().getString(R.string.new_money));
        }
    }
}
