/*
 * Declares the typed handle for the include_clouds_buy_my_server layout, which exposes one
 * RecyclerView, and the static ways to obtain it. Each inflate overload ends in inflateInternal
 * with this layout's id, and bind wraps a view already inflated from it; the overloads without a
 * component pass DataBindingUtil's default. The subclass locates the list and passes it into the
 * constructor.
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

/**
 * Base binding for the include_clouds_buy_my_server layout; every field is set once by the
 * constructor from the mapped views and never reassigned.
 */
public abstract class IncludeCloudsBuyMyServerBinding extends ViewDataBinding {
  /**
   * List view found by the rvMyShare id; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMyShare;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks: one per included
   * layout (0 here). Arguments follow the fields in alphabetical order.
   */
  protected IncludeCloudsBuyMyServerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvMyShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMyShare = rvMyShare;
  }

  /**
   * With attachToRoot true the tree is added to root at once; otherwise root only lends layout
   * params to the new tree's root.
   */
  @NonNull
  public static IncludeCloudsBuyMyServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads without a component.
   */
  @Deprecated
  @NonNull
  public static IncludeCloudsBuyMyServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeCloudsBuyMyServerBinding>inflateInternal(inflater, R.layout.include_clouds_buy_my_server, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeCloudsBuyMyServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCloudsBuyMyServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached tree with no parent layout params.
    return ViewDataBinding.<IncludeCloudsBuyMyServerBinding>inflateInternal(inflater, R.layout.include_clouds_buy_my_server, null, false, component);
  }

  public static IncludeCloudsBuyMyServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCloudsBuyMyServerBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns null or fails if the view was not inflated from include_clouds_buy_my_server.
    return (IncludeCloudsBuyMyServerBinding)bind(component, view, R.layout.include_clouds_buy_my_server);
  }
}
