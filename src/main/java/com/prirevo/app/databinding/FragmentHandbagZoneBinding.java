/*
 * Exposes the views of the fragment_handbag_zone layout as typed final fields, and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding, which picks the concrete subclass for the layout and passes the located
 * views into the protected constructor. Callers then reach views through the fields instead of
 * looking them up by id. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public abstract class FragmentHandbagZoneBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final XBanner handbagVipZoneBanner;

  /**
   * Holds the binding of the included empty-list layout, not a view; that binding's own fields
   * hold the included views.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListAppbarBinding includeEmptyList;

  @NonNull
  public final LinearLayout llHandbagVipZone;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabLayout tabHandbagVipZone;

  @NonNull
  public final CanScrollViewPager vpHandbagVipZone;

  /**
   * Only subclasses call this, with every view already found. _localFieldCount tells the base
   * class how many observed local fields to track.
   */
  protected FragmentHandbagZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coordinatorLayout, XBanner handbagVipZoneBanner,
      IncludeLayoutEmptyDataListAppbarBinding includeEmptyList, LinearLayout llHandbagVipZone,
      SmartRefreshLayout refreshLayout, SlidingTabLayout tabHandbagVipZone,
      CanScrollViewPager vpHandbagVipZone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.handbagVipZoneBanner = handbagVipZoneBanner;
    this.includeEmptyList = includeEmptyList;
    this.llHandbagVipZone = llHandbagVipZone;
    this.refreshLayout = refreshLayout;
    this.tabHandbagVipZone = tabHandbagVipZone;
    this.vpHandbagVipZone = vpHandbagVipZone;
  }

  @NonNull
  public static FragmentHandbagZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHandbagZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_handbag_zone and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<FragmentHandbagZoneBinding>inflateInternal(inflater, R.layout.fragment_handbag_zone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHandbagZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against a container and
    // the view is not attached; the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHandbagZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHandbagZoneBinding>inflateInternal(inflater, R.layout.fragment_handbag_zone, null, false, component);
  }

  public static FragmentHandbagZoneBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHandbagZoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHandbagZoneBinding)bind(component, view, R.layout.fragment_handbag_zone);
  }
}
