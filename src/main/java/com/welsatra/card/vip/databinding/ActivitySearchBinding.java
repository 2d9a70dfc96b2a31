/*
 * Declares the search screen's binding: a result FrameLayout, a nested binding for the included
 * top bar and a SearchActions slot that the abstract setSearch fills. Static factories inflate or
 * bind activity_search, and those without a component argument use DataBindingUtil's default
 * component.
 */
package com.welsatra.card.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.search.SearchActions;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout resultContainer;

  /**
   * Holds the last value given to setSearch; it may be null.
   */
  @Bindable
  protected SearchActions mSearch;

  /**
   * Binding of the included top-bar layout; callers reach the top bar's views through it.
   */
  @NonNull
  public final IncludeSeachNewTopbarBinding topBar;

  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout resultContainer, IncludeSeachNewTopbarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultContainer = resultContainer;
    this.topBar = topBar;
    // Makes this binding the container of the top-bar binding, so rebind requests from the top bar
    // are routed through this binding.
    setContainedBinding(this.topBar);
  }

  /**
   * Implementations store the actions object and schedule a rebind.
   */
  public abstract void setSearch(@Nullable SearchActions search);

  @Nullable
  public SearchActions getSearch() {
    return mSearch;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_search into the given parent; the other inflate overloads end here or in
    // the overload below.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
