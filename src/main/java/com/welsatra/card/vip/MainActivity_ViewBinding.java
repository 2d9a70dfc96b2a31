package com.welsatra.card.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatra.card.vip.widget.view.IconView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", IconView.class);
    target.tabVipRight = Utils.findRequiredViewAsType(source, R.id.tab_vip_right, "field 'tabVipRight'", IconView.class);
    target.tabVipCenter = Utils.findRequiredViewAsType(source, R.id.tab_vip_center, "field 'tabVipCenter'", IconView.class);
    target.tabMe = Utils.findRequiredViewAsType(source, R.id.tab_me, "field 'tabMe'", IconView.class);
    target.tabWebEarn = Utils.findRequiredViewAsType(source, R.id.tab_web_earn, "field 'tabWebEarn'", IconView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabHome = null;
    target.tabVipRight = null;
    target.tabVipCenter = null;
    target.tabMe = null;
    target.tabWebEarn = null;
  }
}
