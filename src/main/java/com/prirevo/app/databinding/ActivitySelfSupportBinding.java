/*
 * Holds typed references to the views of the activity_self_support layout. Each public final field
 * points at one view or nested binding from that layout, and the subclass constructor fills every
 * field once. Callers get an instance in one of two ways: inflate builds the view tree from the
 * layout, and bind wraps a tree that was already inflated from it. The overloads without a
 * component argument pass DataBindingUtil's default component. The two include fields are bindings
 * themselves, so views inside the search header or the empty-list layout are reached through their
 * fields.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;
import com.prirevo.app.ui.view.SelfSupportCommendView;
import com.prirevo.app.view.AutoRatioImage;
import com.prirevo.app.view.RedCustomTabLayout;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public abstract class ActivitySelfSupportBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AutoRatioImage bgSelfSupportTop;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flHeaderBack;

  @NonNull
  public final FrameLayout flSearch;

  /**
   * This is the nested binding for the included empty-list layout, not a plain view, so its views
   * are reached through this object.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  /**
   * This is the nested binding for the included search header layout.
   */
  @NonNull
  public final LayoutHeaderSearchSelfSupportBinding includeSearch;

  @NonNull
  public final XBanner mSelfSupportBanner;

  @NonNull
  public final SelfSupportCommendView mSelfSupportCommendView;

  @NonNull
  public final RedCustomTabLayout mSelfSupportTabLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NoScrollViewPager vpSelfSupport;

  /**
   * Only the implementing subclass calls this constructor, and it resolves every argument from the
   * mapped view array. _localFieldCount tells the base class how many observed local fields to
   * reserve.
   */
  protected ActivitySelfSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AutoRatioImage bgSelfSupportTop,
      CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
      FrameLayout flHeaderBack, FrameLayout flSearch, IncludeLayoutEmptyDataListBinding includeEmptyList,
      LayoutHeaderSearchSelfSupportBinding includeSearch, XBanner mSelfSupportBanner,
      SelfSupportCommendView mSelfSupportCommendView, RedCustomTabLayout mSelfSupportTabLayout,
      SmartRefreshLayout refreshLayout, NoScrollViewPager vpSelfSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bgSelfSupportTop = bgSelfSupportTop;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.flHeaderBack = flHeaderBack;
    this.flSearch = flSearch;
    this.includeEmptyList = includeEmptyList;
    this.includeSearch = includeSearch;
    this.mSelfSupportBanner = mSelfSupportBanner;
    this.mSelfSupportCommendView = mSelfSupportCommendView;
    this.mSelfSupportTabLayout = mSelfSupportTabLayout;
    this.refreshLayout = refreshLayout;
    this.vpSelfSupport = vpSelfSupport;
  }

  @NonNull
  public static ActivitySelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here fixes which layout this class wraps. inflateInternal inflates it and
    // returns the binding for that layout.
    return ViewDataBinding.<ActivitySelfSupportBinding>inflateInternal(inflater, R.layout.activity_self_support, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelfSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, no parent layout params are applied and the view is left
    // unattached for the caller to place.
    return ViewDataBinding.<ActivitySelfSupportBinding>inflateInternal(inflater, R.layout.activity_self_support, null, false, component);
  }

  public static ActivitySelfSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelfSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_self_support tree. The base bind looks up the
    // binding for that layout id, and the result is cast here.
    return (ActivitySelfSupportBinding)bind(component, view, R.layout.activity_self_support);
  }
}
