/*
 * Binds the five view fields of the sub-category activity from the window's decor view and nulls
 * them on unbind. The IDs come from several generated R classes, and each must resolve to the ID
 * used in the inflated layout, or the required lookup fails.
 */
package com.welsatra.card.vip.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatra.card.vip.widget.indicator.MagicIndicator;
import com.mmecc.domi.R;

public class SubCategoryActivity_ViewBinding implements Unbinder {
    private SubCategoryActivity target;


    @UiThread
    public SubCategoryActivity_ViewBinding(SubCategoryActivity target) {
        // The decor view is only a valid root after setContentView, which the activity calls
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubCategoryActivity_ViewBinding(SubCategoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws right away if the ID is missing from the view tree or the
        // view has another type, so a layout mismatch shows up at bind time instead of as a later
        // null.
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.obmero.ad.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mTabSubcategory = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.magic_indicator_subcategory, "field 'mTabSubcategory'", MagicIndicator.class);
        target.ivNavMore = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.iv_nav_more, "field 'ivNavMore'", ImageView.class);
        target.mVpMain = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.vp_main, "field 'mVpMain'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubCategoryActivity target = this.target;
        if (target == null) {
            // Unbinding is one-shot; the null target marks a binding that is already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding; any use of
        // them after this point sees null.
        target.tvLeft = null;
        target.tvTitle = null;
        target.mTabSubcategory = null;
        target.ivNavMore = null;
        target.mVpMain = null;
    }
}
