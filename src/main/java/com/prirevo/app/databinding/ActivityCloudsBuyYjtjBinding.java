/*
 * Exposes the views of the activity_clouds_buy_yjtj layout as final typed fields and provides
 * static inflate and bind methods that return them. Calls without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated variants, which hand the
 * layout id to the base class. ActivityCloudsBuyYjtjBindingImpl fills the fields once through the
 * protected constructor from its mapped slots.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for the activity_clouds_buy_yjtj layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class ActivityCloudsBuyYjtjBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  /**
   * Binding of the included header layout; its own views and state live in that binding.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  /**
   * Refresh container from the SmartRefreshLayout library, found by id in the layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The list view, also located by id.
   */
  @NonNull
  public final RecyclerView rvHandbagDetail;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (2 here). Arguments follow the fields in alphabetical order.
   */
  protected ActivityCloudsBuyYjtjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, SmartRefreshLayout refreshLayout,
      RecyclerView rvHandbagDetail) {
    // Superclass setup comes first; the four assignments follow in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.refreshLayout = refreshLayout;
    this.rvHandbagDetail = rvHandbagDetail;
  }

  @NonNull
  public static ActivityCloudsBuyYjtjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyYjtjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding object created for it.
    return ViewDataBinding.<ActivityCloudsBuyYjtjBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_yjtj, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudsBuyYjtjBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudsBuyYjtjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudsBuyYjtjBinding>inflateInternal(inflater, R.layout.activity_clouds_buy_yjtj, null, false, component);
  }

  public static ActivityCloudsBuyYjtjBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads pick.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudsBuyYjtjBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from activity_clouds_buy_yjtj.
    return (ActivityCloudsBuyYjtjBinding)bind(component, view, R.layout.activity_clouds_buy_yjtj);
  }
}
