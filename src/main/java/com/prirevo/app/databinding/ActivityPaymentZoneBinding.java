/*
 * Declares the abstract binding for the payment-zone activity layout, with sixteen final fields
 * covering the app bar and scrolling containers, banner, search bar, tabs, pager, header views and
 * the nested binding of the empty-list include. The generated subclass fills each field once
 * through the protected constructor. Callers get an instance either through inflate, which builds
 * a new view tree from R.layout.activity_payment_zone, or through bind, which wraps a tree that is
 * already inflated. Both hand that layout id to ViewDataBinding, and the forms without a component
 * use DataBindingUtil's default.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;
import com.prirevo.app.view.RedCustomTabLayout;
import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public abstract class ActivityPaymentZoneBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView bgPaymentImg;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final XEditTextWithClear etItemSearch;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flHeaderBack;

  /**
   * This is a binding, not a view: the empty-list include's views are reached through this object,
   * which the subclass also observes as local field 0.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListAppbarBinding includeEmptyList;

  @NonNull
  public final AppCompatImageView ivHeaderBack;

  @NonNull
  public final AppCompatImageView ivItemSearch;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final RedCustomTabLayout mPaymentZoneTabLayout;

  @NonNull
  public final XBanner paymentBanner;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final NoScrollViewPager vpPaymentZone;

  /**
   * Parameters are in alphabetical order by field name, so the subclass must pass its slots in
   * this order, not by their layout position.
   */
  protected ActivityPaymentZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppCompatImageView bgPaymentImg,
      CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
      XEditTextWithClear etItemSearch, FrameLayout flHeader, FrameLayout flHeaderBack,
      IncludeLayoutEmptyDataListAppbarBinding includeEmptyList, AppCompatImageView ivHeaderBack,
      AppCompatImageView ivItemSearch, LinearLayout llSearchBar,
      RedCustomTabLayout mPaymentZoneTabLayout, XBanner paymentBanner,
      SmartRefreshLayout refreshLayout, TextView tvHeaderTitle, NoScrollViewPager vpPaymentZone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bgPaymentImg = bgPaymentImg;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.etItemSearch = etItemSearch;
    this.flHeader = flHeader;
    this.flHeaderBack = flHeaderBack;
    this.includeEmptyList = includeEmptyList;
    this.ivHeaderBack = ivHeaderBack;
    this.ivItemSearch = ivItemSearch;
    this.llSearchBar = llSearchBar;
    this.mPaymentZoneTabLayout = mPaymentZoneTabLayout;
    this.paymentBanner = paymentBanner;
    this.refreshLayout = refreshLayout;
    this.tvHeaderTitle = tvHeaderTitle;
    this.vpPaymentZone = vpPaymentZone;
  }

  @NonNull
  public static ActivityPaymentZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; with false, parent is only used for
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type.
    return ViewDataBinding.<ActivityPaymentZoneBinding>inflateInternal(inflater, R.layout.activity_payment_zone, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityPaymentZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the shortest form: no parent, no attach and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout params are ignored and nothing is attached.
    return ViewDataBinding.<ActivityPaymentZoneBinding>inflateInternal(inflater, R.layout.activity_payment_zone, null, false, component);
  }

  public static ActivityPaymentZoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout id and casts the result to this type.
    return (ActivityPaymentZoneBinding)bind(component, view, R.layout.activity_payment_zone);
  }
}
