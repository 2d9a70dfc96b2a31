/*
 * Declares the view handles and the single bindable SearchActions variable of the search top-bar
 * layout, and leaves the setter to a subclass. The three TextViews and the AutoClearEditText
 * tvTitle are final fields, set once by the constructor. getSearch returns whatever the setter
 * last stored in mSearch. The static inflate and bind helpers resolve to inflateInternal or bind
 * for R.layout.include_seach_new_topbar; the shorter overloads fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.welsatra.card.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.search.SearchActions;
import com.welsatra.card.vip.widget.AutoClearEditText;

public abstract class IncludeSeachNewTopbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final AutoClearEditText tvTitle;

  @Bindable
  protected SearchActions mSearch;

  /**
   * tvTitle is an AutoClearEditText rather than a TextView; all four views arrive already located
   * in the inflated layout.
   */
  protected IncludeSeachNewTopbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLeft, TextView tvRight, TextView tvSearch, AutoClearEditText tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  /**
   * Only the subclass writes mSearch, so getSearch returns null until this setter has run.
   */
  public abstract void setSearch(@Nullable SearchActions search);

  @Nullable
  public SearchActions getSearch() {
    return mSearch;
  }

  @NonNull
  public static IncludeSeachNewTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSeachNewTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSeachNewTopbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSeachNewTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeSeachNewTopbarBinding>inflateInternal(inflater, R.layout.include_seach_new_topbar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeSeachNewTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for the parent, so the inflated root stays unattached and takes no
    // parent's layout params.
    return ViewDataBinding.<IncludeSeachNewTopbarBinding>inflateInternal(inflater, R.layout.include_seach_new_topbar, null, false, component);
  }

  @Deprecated
  public static IncludeSeachNewTopbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeSeachNewTopbarBinding)bind(component, view, R.layout.include_seach_new_topbar);
  }
}
