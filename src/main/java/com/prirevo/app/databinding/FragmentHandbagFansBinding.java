/*
 * Holds typed references to the views of the fragment_handbag_fans layout: the refresh layout, the
 * fans list and the nested empty-list binding. A subclass fills these fields once. Instances come
 * from inflate, which builds the tree, or from bind, which wraps an existing tree, using the
 * default component unless one is passed.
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

public abstract class FragmentHandbagFansBinding extends ViewDataBinding {

  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHandbagVipFansList;

  /**
   * Only the implementing subclass calls this constructor, passing views from its mapped array.
   */
  protected FragmentHandbagFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyDataListBinding includeEmptyList, SmartRefreshLayout refreshLayout,
      RecyclerView rvHandbagVipFansList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.refreshLayout = refreshLayout;
    this.rvHandbagVipFansList = rvHandbagVipFansList;
  }

  @NonNull
  public static FragmentHandbagFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHandbagFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id fixes which layout the binding wraps. With attachToRoot true, the root is
    // added to root.
    return ViewDataBinding.<FragmentHandbagFansBinding>inflateInternal(inflater, R.layout.fragment_handbag_fans, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHandbagFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHandbagFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view unattached.
    return ViewDataBinding.<FragmentHandbagFansBinding>inflateInternal(inflater, R.layout.fragment_handbag_fans, null, false, component);
  }

  public static FragmentHandbagFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHandbagFansBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_handbag_fans tree.
    return (FragmentHandbagFansBinding)bind(component, view, R.layout.fragment_handbag_fans);
  }
}
