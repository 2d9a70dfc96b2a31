/*
 * Butter Knife binding for the Taobao zero-buy details fragment. The constructor binds the base
 * fragment's views through super, then looks up each of this fragment's nine views by id and fails
 * when one is missing or has another type. unbind nulls those nine fields and then releases the
 * base bindings.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.welsatra.card.vip.R;

public class TaobaoZeroDetailsFragment_ViewBinding extends BaseZeroGoodsDetailsFragment_ViewBinding {
    /**
     * Non-null while bound; unbind clears it and uses it to detect a second unbind.
     */
    private TaobaoZeroDetailsFragment target;

    @UiThread
    public TaobaoZeroDetailsFragment_ViewBinding(TaobaoZeroDetailsFragment target, View source) {
        super(target, source);

        this.target = target;
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        target.tvXiaDan = Utils.findRequiredViewAsType(source, R.id.tv_xiadan, "field 'tvXiaDan'", TextView.class);
        target.rlKaiTong = Utils.findRequiredViewAsType(source, R.id.rl_kaitong, "field 'rlKaiTong'", RelativeLayout.class);
        target.tvGuoQiTime = Utils.findRequiredViewAsType(source, R.id.tv_guoqi_time, "field 'tvGuoQiTime'", TextView.class);
        target.layoutGuize = Utils.findRequiredViewAsType(source, R.id.ll_guize, "field 'layoutGuize'", LinearLayout.class);
        target.tvGuize = Utils.findRequiredViewAsType(source, R.id.tv_guize2, "field 'tvGuize'", TextView.class);
        target.constraintQuan = Utils.findRequiredViewAsType(source, R.id.cl_quan, "field 'constraintQuan'", ConstraintLayout.class);
        target.rlQuan = Utils.findRequiredViewAsType(source, R.id.rl_quan, "field 'rlQuan'", RelativeLayout.class);
        target.constraintLinearQuan = Utils.findRequiredViewAsType(source, R.id.linear_quan, "field 'constraintLinearQuan'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        TaobaoZeroDetailsFragment target = this.target;

        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOriginPrice = null;
        target.tvXiaDan = null;
        target.rlKaiTong = null;
        target.tvGuoQiTime = null;
        target.layoutGuize = null;
        target.tvGuize = null;
        target.constraintQuan = null;
        target.rlQuan = null;
        target.constraintLinearQuan = null;

        // Base bindings are released after this subclass's own fields.
        super.unbind();
    }
}
