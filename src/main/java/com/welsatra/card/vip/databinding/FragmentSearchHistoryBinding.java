/*
 * Declares the view handles and bindable variables of the search history fragment layout, and
 * leaves the setters to a subclass that also schedules rebinds. The four views are final fields,
 * filled once by the constructor. The four m-prefixed variables are written only through the
 * abstract setters and are read back unchanged by the getters. All the static inflate and bind
 * helpers end in inflateInternal or bind for R.layout.fragment_search_history; the shorter forms
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.welsatra.card.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.search.SearchNavigator;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class FragmentSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TagFlowLayout fyCurrent;

  @NonNull
  public final TagFlowLayout fyHot;

  @NonNull
  public final ImageView imGuide;

  @Bindable
  protected String mLog;

  @Bindable
  protected String mNetworkImage;

  @Bindable
  protected SearchNavigator mSearchListener;

  @Bindable
  protected String mUrl;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The two
   * TagFlowLayouts and two ImageViews arrive already located in the inflated layout.
   */
  protected FragmentSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteIcon, TagFlowLayout fyCurrent, TagFlowLayout fyHot, ImageView imGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIcon = deleteIcon;
    this.fyCurrent = fyCurrent;
    this.fyHot = fyHot;
    this.imGuide = imGuide;
  }

  /**
   * Each setter is implemented in the subclass; the getters return the last stored value, or null
   * until a setter has run.
   */
  public abstract void setLog(@Nullable String log);

  @Nullable
  public String getLog() {
    return mLog;
  }

  public abstract void setNetworkImage(@Nullable String networkImage);

  @Nullable
  public String getNetworkImage() {
    return mNetworkImage;
  }

  public abstract void setSearchListener(@Nullable SearchNavigator searchListener);

  @Nullable
  public SearchNavigator getSearchListener() {
    return mSearchListener;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflateInternal is given null and false, so the new root is not attached and
    // gets no parent's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchHistoryBinding>inflateInternal(inflater, R.layout.fragment_search_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchHistoryBinding>inflateInternal(inflater, R.layout.fragment_search_history, null, false, component);
  }

  @Deprecated
  public static FragmentSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_search_history.
    return (FragmentSearchHistoryBinding)bind(component, view, R.layout.fragment_search_history);
  }
}
