/*
 * Typed handle for R.layout.activity_handbag_prd with thirteen public final fields: the app bar,
 * collapsing toolbar, coordinator, search bar parts, banner, pager, refresh layout, a header share
 * icon and three included bindings (empty list, icon item, header). The concrete subclass locates
 * each view and passes it to the protected constructor. Static inflate and bind overloads produce
 * that subclass, the ones without a component forwarding DataBindingUtil's default component to
 * the deprecated ones.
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

public abstract class ActivityHandbagPrdBinding extends ViewDataBinding {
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
  public final AppCompatImageView icHeaderShare;

  @NonNull
  public final IncludeLayoutEmptyDataListAppbarBinding includeEmptyList;

  @NonNull
  public final IncludeLayoutHandbagIconItemBinding includeHandbagIconItem;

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
   * Parameters mirror the fields in order; the subclass passes the number of observed fields, and
   * each view must already be cast to its declared type.
   */
  protected ActivityHandbagPrdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coordinatorLayout, XEditTextWithClear etItemSearch,
      XBanner handbagPrdBanner, AppCompatImageView icHeaderShare,
      IncludeLayoutEmptyDataListAppbarBinding includeEmptyList,
      IncludeLayoutHandbagIconItemBinding includeHandbagIconItem,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivItemSearch,
      LinearLayout llSearchBar, SmartRefreshLayout refreshLayout,
      CanScrollViewPager vpHandbagPrd) {
    // The parent sets up the root and component first; the final fields are then assigned exactly
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.etItemSearch = etItemSearch;
    this.handbagPrdBanner = handbagPrdBanner;
    this.icHeaderShare = icHeaderShare;
    this.includeEmptyList = includeEmptyList;
    this.includeHandbagIconItem = includeHandbagIconItem;
    this.includeHeader = includeHeader;
    this.ivItemSearch = ivItemSearch;
    this.llSearchBar = llSearchBar;
    this.refreshLayout = refreshLayout;
    this.vpHandbagPrd = vpHandbagPrd;
  }

  @NonNull
  public static ActivityHandbagPrdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false a non-null root only supplies layout parameters; with true the
    // inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbagPrdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_handbag_prd and returns the binding made for that layout,
    // cast by the generic argument.
    return ViewDataBinding.<ActivityHandbagPrdBinding>inflateInternal(inflater, com.prirevo.app.R.layout.activity_handbag_prd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHandbagPrdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbagPrdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view to a hierarchy itself.
    return ViewDataBinding.<ActivityHandbagPrdBinding>inflateInternal(inflater, com.prirevo.app.R.layout.activity_handbag_prd, null, false, component);
  }

  @NonNull
  public static ActivityHandbagPrdBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbagPrdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view; the cast assumes that
    // binding is of this class.
    return (ActivityHandbagPrdBinding)bind(component, view, com.prirevo.app.R.layout.activity_handbag_prd);
  }
}
