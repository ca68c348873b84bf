/*
 * Abstract base for the business-college list screen. It holds final references to a scroll-to-top
 * image, a refresh layout, a recycler list and two included bindings, the header and an empty
 * list. Static inflate and bind methods produce or attach the binding for one layout id and return
 * the subclass that fills the fields.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for the activity_business_college layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class ActivityBusinessCollegeBinding extends ViewDataBinding {
  /**
   * Binding of the empty-data include, kept as a nested binding rather than as a plain view.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  /**
   * Only a view reference; this class attaches no listener to it.
   */
  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView rvBusinessCollegeList;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (2 here). Arguments follow the fields in alphabetical order.
   */
  protected ActivityBusinessCollegeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivScrollTop,
      SmartRefreshLayout mRefreshLayout, RecyclerView rvBusinessCollegeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.ivScrollTop = ivScrollTop;
    this.mRefreshLayout = mRefreshLayout;
    this.rvBusinessCollegeList = rvBusinessCollegeList;
  }

  @NonNull
  public static ActivityBusinessCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the result is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id names the XML to inflate, and the returned object is the binding created for
    // that layout.
    return ViewDataBinding.<ActivityBusinessCollegeBinding>inflateInternal(inflater, R.layout.activity_business_college, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBusinessCollegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the null-parent form below, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBusinessCollegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params of the root element are not applied, so the caller
    // must add the view itself.
    return ViewDataBinding.<ActivityBusinessCollegeBinding>inflateInternal(inflater, R.layout.activity_business_college, null, false, component);
  }

  public static ActivityBusinessCollegeBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBusinessCollegeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from activity_business_college.
    return (ActivityBusinessCollegeBinding)bind(component, view, R.layout.activity_business_college);
  }
}
