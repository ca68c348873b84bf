/*
 * Declares typed, non-null handles to the views of the activity_douyin_index layout, including the
 * nested binding of its header include, plus the static ways to obtain an instance. Every inflate
 * overload ends in inflateInternal with that layout id and fills in the default
 * DataBindingComponent when none is passed. bind attaches to a view tree that was already
 * inflated. A concrete subclass supplies all field values through the protected constructor.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;
import com.prirevo.app.view.AppResWrapHeightXBanner;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.LineTextTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for the activity_douyin_index layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class ActivityDouyinIndexBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppResWrapHeightXBanner dyBanner;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * This is a nested binding, not a view, so the header's own views are reached through its
   * fields.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding layoutHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LineTextTabLayout tabLayout;

  @NonNull
  public final CanScrollViewPager vpHandbagPrd;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (1 here). Arguments follow the fields in alphabetical order.
   */
  protected ActivityDouyinIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbarLayout,
      CoordinatorLayout coordinatorLayout, AppResWrapHeightXBanner dyBanner,
      AppCompatImageView ivSearch, HeaderLayoutIncludeWhiteBgBackGrayBinding layoutHeader,
      SmartRefreshLayout refreshLayout, LineTextTabLayout tabLayout,
      CanScrollViewPager vpHandbagPrd) {
    // The count goes to the base class, which sizes its table of observed-field listeners from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.dyBanner = dyBanner;
    this.ivSearch = ivSearch;
    this.layoutHeader = layoutHeader;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.vpHandbagPrd = vpHandbagPrd;
  }

  @NonNull
  public static ActivityDouyinIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root, when given,
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDouyinIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDouyinIndexBinding>inflateInternal(inflater, R.layout.activity_douyin_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDouyinIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root view gets no layout parameters from a container
    // and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDouyinIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityDouyinIndexBinding>inflateInternal(inflater, R.layout.activity_douyin_index, null, false, component);
  }

  public static ActivityDouyinIndexBinding bind(@NonNull View view) {
    // The view must be the root inflated from this layout, because the lookup uses the layout id
    // together with the view's tag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDouyinIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from activity_douyin_index.
    return (ActivityDouyinIndexBinding)bind(component, view, R.layout.activity_douyin_index);
  }
}
