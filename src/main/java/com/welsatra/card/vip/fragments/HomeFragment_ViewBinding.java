/*
 * Binds HomeFragment's view fields to the inflated layout, wires three clickable views to their
 * listeners, and undoes all of it in unbind. The constructor runs on the UI thread with the root
 * view. Each lookup throws if the id is missing or the view has the wrong type, so the layout and
 * the fields must stay in step. The clickable views are also kept in private fields so unbind can
 * detach their listeners, and target is cleared to mark the binding as used up.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.widget.indicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null means the bindings have already been cleared.
     */
    private HomeFragment target;

    /**
     * These three fields keep the clickable views only so that unbind can remove their listeners.
     */
    private View ivNavMoreView;
    private View tvSearchView;
    private View tvHomeKefuView;


    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;
        View view;
        target.mTabHome = Utils.findRequiredViewAsType(source, R.id.magic_indicator_home, "field 'mTabHome'", MagicIndicator.class);
        target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", ViewPager.class);
        // For a clickable view, the view is found once, cast into the fragment field, kept here,
        // and given a listener that receives both this binding and target.
        view = Utils.findRequiredView(source, R.id.iv_nav_more, "field 'ivNavMore' and method 'onClick'");
        target.ivNavMore = Utils.castView(view, R.id.iv_nav_more, "field 'ivNavMore'", ImageView.class);
        ivNavMoreView = view;
        view.setOnClickListener(new HomeBindingClickOne(this, target));
        target.ivSeparate = Utils.findRequiredViewAsType(source, R.id.iv_separate, "field 'ivSeparate'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new HomeBindingClickTwo(this, target));
        target.imRightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'imRightIcon'", ImageView.class);
        target.tvKaiTong = Utils.findRequiredViewAsType(source, R.id.tv_kaitong, "field 'tvKaiTong'", TextView.class);
        target.rlKaiTong = Utils.findRequiredViewAsType(source, R.id.rl_kaitong, "field 'rlKaiTong'", RelativeLayout.class);
        target.imHomeQiangDao = Utils.findRequiredViewAsType(source, R.id.im_home_qiangdao, "field 'imHomeQiangDao'", ImageView.class);
        target.rlFragmentPreLoad = Utils.findRequiredViewAsType(source, R.id.rl_fragment_pre_load, "field 'rlFragmentPreLoad'", RelativeLayout.class);
        // This id and btn_retry come from another module's R class, not the one used for the other
        // lookups.
        target.constraintLayout = Utils.findRequiredViewAsType(source, com.mmecc.domi.R.id.cl_network_error, "field 'constraintLayout'", ConstraintLayout.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, com.mmecc.domi.R.id.btn_retry, "field 'btnRetry'", Button.class);
        target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_home_kefu, "field 'tvHomeKefu' and method 'onClick'");
        target.tvHomeKefu = Utils.castView(view, R.id.tv_home_kefu, "field 'tvHomeKefu'", TextView.class);
        tvHomeKefuView = view;
        view.setOnClickListener(new HomeBindingClickThree(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The fields are nulled so the fragment no longer holds its views after unbinding.
        this.target = null;
        target.mTabHome = null;
        target.mVpMain = null;
        target.ivNavMore = null;
        target.ivSeparate = null;
        target.tvSearch = null;
        target.imRightIcon = null;
        target.tvKaiTong = null;
        target.rlKaiTong = null;
        target.imHomeQiangDao = null;
        target.rlFragmentPreLoad = null;
        target.constraintLayout = null;
        target.btnRetry = null;
        target.clHeader = null;
        target.tvHomeKefu = null;
        // Each listener is removed before its view reference is dropped, because the reference is
        // needed to reach the view.
        ivNavMoreView.setOnClickListener(null);
        ivNavMoreView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        tvHomeKefuView.setOnClickListener(null);
        tvHomeKefuView = null;
    }
}
