/*
 * Connects MyOrderActivity's annotated fields and click handler to its views. The constructor
 * looks up the RecyclerView, TabLayout, ViewPager and kefu ImageView, and routes clicks on the
 * kefu, back and instruction views to onViewClicked through debounced listeners. unbind undoes
 * this once, clearing the fields and the listeners.
 */
package com.welsatra.card.vip.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsatra.card.vip.R;
import com.google.android.material.tabs.TabLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    private View kefuView;
    private View backView;
    private View instructionView;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent from the layout or the view has another type.
        // The string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_shoporder, "field 'recyclerView'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.im_kefu, "field 'imKefu' and method 'onViewClicked'");
        target.imKefu = Utils.castView(view, R.id.im_kefu, "field 'imKefu'", ImageView.class);
        kefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back id comes from the com.mmecc.domi R class, not the app's R. Only a listener is
        // attached here, no field.
        view = Utils.findRequiredView(source, com.mmecc.domi.R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_instruction, "method 'onViewClicked'");
        instructionView = view;
        // Same forwarding as the two anonymous listeners above, done through a named class.
        view.setOnClickListener(new OrderInstructionClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        // A second unbind finds target null and throws, so the bindings can be cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.tabLayout = null;
        target.vpMain = null;
        target.imKefu = null;

        // Listeners are removed so the views stop referencing the activity through them.
        kefuView.setOnClickListener(null);
        kefuView = null;
        backView.setOnClickListener(null);
        backView = null;
        instructionView.setOnClickListener(null);
        instructionView = null;
    }
}
