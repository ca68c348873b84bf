/*
 * Declares the views of the area purchase check screen and how to obtain them: inflate builds the
 * views from activity_check_area_buy, and bind wraps an existing root. Either way, the concrete
 * binding's constructor assigns these final fields once. Code then works through the flow layout
 * of area levels, the three plain TextViews, the NoPaddingTextView and the header include binding.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

 public abstract class ActivityCheckAreaBuyBinding extends ViewDataBinding {
   
  /**
   * An app-specific FlowLayout, not a platform view; whatever it places is managed by that class.
   */
  @NonNull
  public final com.prirevo.app.sku.view.FlowLayout flowAreaLevel;
  /**
   * The header is a nested binding, so the header's views are reached through its own fields.
   */
  @NonNull
  public final com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;
  @NonNull
  public final com.calrolix.lib.base.view.NoPaddingTextView tvCheckArea;
  @NonNull
  public final android.widget.TextView tvChooseArea;
  @NonNull
  public final android.widget.TextView tvChooseAreaLevelTitle;
  @NonNull
  public final android.widget.TextView tvChooseAreaTitle;
 /**
  * _localFieldCount is the number of observed fields the base class tracks;
  * ActivityCheckAreaBuyBindingImpl passes 1, for the header include.
  */
 protected ActivityCheckAreaBuyBinding(Object _bindingComponent, View _root, int _localFieldCount 
 ,com.prirevo.app.sku.view.FlowLayout FlowAreaLevel
 ,com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader
 ,com.calrolix.lib.base.view.NoPaddingTextView TvCheckArea
 ,android.widget.TextView TvChooseArea
 ,android.widget.TextView TvChooseAreaLevelTitle
 ,android.widget.TextView TvChooseAreaTitle
 ) {
 super(_bindingComponent, _root, _localFieldCount);
this.flowAreaLevel = FlowAreaLevel;
this.includeHeader = IncludeHeader;
this.tvCheckArea = TvCheckArea;
this.tvChooseArea = TvChooseArea;
this.tvChooseAreaLevelTitle = TvChooseAreaLevelTitle;
this.tvChooseAreaTitle = TvChooseAreaTitle;
 }

 @NonNull
 public static ActivityCheckAreaBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
  // Falls back to the default DataBindingComponent, which is null unless one was set through
  // DataBindingUtil.
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }
 @Deprecated @NonNull
 public static ActivityCheckAreaBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
  // With attachToRoot false, root only lends layout params, and the caller adds the returned view.
  return ViewDataBinding.<ActivityCheckAreaBuyBinding>inflateInternal(inflater, R.layout.activity_check_area_buy, root, attachToRoot, component);
 }

 @NonNull
 public static ActivityCheckAreaBuyBinding inflate(@NonNull LayoutInflater inflater) {
 return inflate(inflater, DataBindingUtil.getDefaultComponent());
 }
 @Deprecated @NonNull
 public static ActivityCheckAreaBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
 // No parent is given, so the root view gets no container layout params.
 return ViewDataBinding.<ActivityCheckAreaBuyBinding>inflateInternal(inflater, R.layout.activity_check_area_buy, null, false, component);
 }
 public static ActivityCheckAreaBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
 @Deprecated public static ActivityCheckAreaBuyBinding bind(@NonNull View view, @Nullable Object component) {
   // The cast assumes the view's layout is activity_check_area_buy.
   return (ActivityCheckAreaBuyBinding)bind(component, view, R.layout.activity_check_area_buy);
  }
}
