/*
 * Typed handle for R.layout.activity_handbag_month_get: eleven public final fields expose the app
 * bar, collapsing toolbar, coordinator, the search bar with its icon and clearable edit text, the
 * banner, the pager, the refresh layout and two included bindings, header and icon item. Static
 * inflate and bind overloads create or attach the concrete binding; the overloads without a
 * component argument forward DataBindingUtil's default component to the deprecated ones that call
 * into ViewDataBinding.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public abstract class ActivityHandbagMonthGetBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final XEditTextWithClear etItemSearch;

  @NonNull
  public final XBanner handbagPrdBanner;

  @NonNull
  public final IncludeLayoutHandbagMonthIconItemBinding includeHandbagIconItem;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivItemSearch;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CanScrollViewPager vpHandbagPrd;

  /**
   * Parameters follow the field order; the subclass supplies each view from its binding array and
   * passes 2 as _localFieldCount for the two includes.
   */
  protected ActivityHandbagMonthGetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coordinatorLayout, XEditTextWithClear etItemSearch,
      XBanner handbagPrdBanner, IncludeLayoutHandbagMonthIconItemBinding includeHandbagIconItem,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivItemSearch,
      LinearLayout llSearchBar, SmartRefreshLayout refreshLayout,
      CanScrollViewPager vpHandbagPrd) {
    // The parent stores the root and component before the fields are assigned; the fields are
    // final, so each is set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.etItemSearch = etItemSearch;
    this.handbagPrdBanner = handbagPrdBanner;
    this.includeHandbagIconItem = includeHandbagIconItem;
    this.includeHeader = includeHeader;
    this.ivItemSearch = ivItemSearch;
    this.llSearchBar = llSearchBar;
    this.refreshLayout = refreshLayout;
    this.vpHandbagPrd = vpHandbagPrd;
  }

  @NonNull
  public static ActivityHandbagMonthGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one; the result is the same as calling
    // the four-argument overload with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbagMonthGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it, typed by the
    // explicit generic argument.
    return ViewDataBinding.<ActivityHandbagMonthGetBinding>inflateInternal(inflater, com.prirevo.app.R.layout.activity_handbag_month_get, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHandbagMonthGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbagMonthGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and not attached, so the caller must add binding.getRoot()
    // itself.
    return ViewDataBinding.<ActivityHandbagMonthGetBinding>inflateInternal(inflater, com.prirevo.app.R.layout.activity_handbag_month_get, null, false, component);
  }

  @NonNull
  public static ActivityHandbagMonthGetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbagMonthGetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to an existing view inflated from this layout instead of inflating a new one.
    return (ActivityHandbagMonthGetBinding)bind(component, view, com.prirevo.app.R.layout.activity_handbag_month_get);
  }
}
