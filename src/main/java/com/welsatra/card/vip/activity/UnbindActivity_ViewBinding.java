/*
 * Binds UnbindActivity's views with ButterKnife. The constructor finds each required view in the
 * source tree, stores it in the activity's fields and attaches click listeners to the back text
 * and the unbind button. unbind() undoes all of this, and it can run only once.
 */
package com.welsatra.card.vip.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mmecc.domi.R;

public class UnbindActivity_ViewBinding implements Unbinder {
  private UnbindActivity target;

  private View tvLeftView;

  private View btnUnbindView;

  @UiThread
  public UnbindActivity_ViewBinding(UnbindActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbindActivity_ViewBinding(final UnbindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so every bound view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Kept so that unbind() can detach the listener after the activity's fields are cleared.
    tvLeftView = view;
    view.setOnClickListener(new UnbindViewClickListener(this, target));
    target.tvTitle = Utils.findRequiredViewAsType(source, com.obmero.ad.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.welsatra.card.vip.R.id.btn_unbind, "field 'btnUnbind' and method 'onViewClicked'");
    target.btnUnbind = Utils.castView(view, com.welsatra.card.vip.R.id.btn_unbind, "field 'btnUnbind'", Button.class);
    btnUnbindView = view;
    view.setOnClickListener(new UnbindButtonClickListener(this, target));
    target.tvTbNumber = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_tbNumber, "field 'tvTbNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.btnUnbind = null;
    target.tvTbNumber = null;

    // Clears the listeners so the views no longer refer to this binding or the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
  }
}
