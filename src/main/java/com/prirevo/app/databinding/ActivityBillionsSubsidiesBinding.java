/*
 * Abstract base for the billions-subsidies screen, holding final references to its banner, tab,
 * pager and refresh views plus two included bindings. Static inflate and bind methods create or
 * attach the binding for one layout id and return the concrete subclass. That subclass fills the
 * fields and tracks changes in the includes.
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
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

/**
 * Base binding for the activity_billions_subsidies layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class ActivityBillionsSubsidiesBinding extends ViewDataBinding {
  @NonNull
  public final XBanner billionsSubsidiesBanner;

  /**
   * Nested binding of the empty-data include, separate from the header binding below; each one
   * owns its own views.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListAppbarBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SlidingTabLayout tbBillionsSubsidies;

  @NonNull
  public final CanScrollViewPager vpBillionsSubsidies;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (2 here). Arguments follow the fields in alphabetical order.
   */
  protected ActivityBillionsSubsidiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XBanner billionsSubsidiesBanner,
      IncludeLayoutEmptyDataListAppbarBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, SmartRefreshLayout refreshLayout,
      SlidingTabLayout tbBillionsSubsidies, CanScrollViewPager vpBillionsSubsidies) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billionsSubsidiesBanner = billionsSubsidiesBanner;
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.refreshLayout = refreshLayout;
    this.tbBillionsSubsidies = tbBillionsSubsidies;
    this.vpBillionsSubsidies = vpBillionsSubsidies;
  }

  @NonNull
  public static ActivityBillionsSubsidiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. When root is null, nothing is attached, whatever
    // attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillionsSubsidiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated; the returned object is the binding created for
    // that layout.
    return ViewDataBinding.<ActivityBillionsSubsidiesBinding>inflateInternal(inflater, R.layout.activity_billions_subsidies, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillionsSubsidiesBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument path, which always returns a detached view through the null-parent form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillionsSubsidiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root gets no parent layout params, so the caller must add
    // the view itself.
    return ViewDataBinding.<ActivityBillionsSubsidiesBinding>inflateInternal(inflater, R.layout.activity_billions_subsidies, null, false, component);
  }

  public static ActivityBillionsSubsidiesBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as one set through setContentView; uses
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillionsSubsidiesBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from activity_billions_subsidies.
    return (ActivityBillionsSubsidiesBinding)bind(component, view, R.layout.activity_billions_subsidies);
  }
}
