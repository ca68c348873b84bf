/*
 * Holds typed references to the twelve children of the activity_bag_bag layout. These are an app
 * bar with a collapsing toolbar inside a coordinator layout, a banner, a search bar with an
 * editable field, a refresh layout, a tab layout with a pager, and the same included white header
 * binding used by the about screen. Static inflate and bind methods produce an instance. Overloads
 * without a component pass DataBindingUtil's default component to deprecated overloads that use
 * R.layout.activity_bag_bag.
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

import com.prirevo.app.R;
import com.prirevo.app.view.AppWrapHeightXBanner;
import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityBagBagBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * AppWrapHeightXBanner and XEditTextWithClear are the app's own view classes, so the concrete
   * binding must cast its slots to exactly these types.
   */
  @NonNull
  public final AppWrapHeightXBanner bagBagBanner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final XEditTextWithClear etItemSearch;

  @NonNull
  public final AppCompatImageView icHeaderShare;

  /**
   * A nested binding of the included header layout, of the same type as in
   * ActivityAboutOursBinding, so code that works with that header can be shared between the two
   * screens.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivItemSearch;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * tabLayout and vpHandbagPrd are exposed as separate fields, and any pairing between them is
   * left to the code that uses this binding.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final CanScrollViewPager vpHandbagPrd;

  /**
   * Stores each located view unchanged. The view references are final and marked non-null, so the
   * concrete binding must supply all twelve.
   */
  protected ActivityBagBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, AppWrapHeightXBanner bagBagBanner,
      CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
      XEditTextWithClear etItemSearch, AppCompatImageView icHeaderShare,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivItemSearch,
      LinearLayout llSearchBar, SmartRefreshLayout refreshLayout, SlidingTabLayout tabLayout,
      CanScrollViewPager vpHandbagPrd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.bagBagBanner = bagBagBanner;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.etItemSearch = etItemSearch;
    this.icHeaderShare = icHeaderShare;
    this.includeHeader = includeHeader;
    this.ivItemSearch = ivItemSearch;
    this.llSearchBar = llSearchBar;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.vpHandbagPrd = vpHandbagPrd;
  }

  @NonNull
  public static ActivityBagBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBagBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_bag_bag and returns the binding created for it,
    // typed here as ActivityBagBagBinding.
    return ViewDataBinding.<ActivityBagBagBinding>inflateInternal(inflater, R.layout.activity_bag_bag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBagBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBagBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root view detached and without parent
    // layout parameters.
    return ViewDataBinding.<ActivityBagBagBinding>inflateInternal(inflater, R.layout.activity_bag_bag, null, false, component);
  }

  public static ActivityBagBagBinding bind(@NonNull View view) {
    // For a view that was already inflated from activity_bag_bag, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBagBagBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class match the view's tag and build the right binding. The cast
    // depends on the view coming from activity_bag_bag.
    return (ActivityBagBagBinding)bind(component, view, R.layout.activity_bag_bag);
  }
}
