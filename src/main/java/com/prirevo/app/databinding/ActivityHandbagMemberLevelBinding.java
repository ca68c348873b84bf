/*
 * Gives typed access to the handbag member level layout: the included header binding and the level
 * RecyclerView are final fields, and static inflate and bind factories return the binding for
 * R.layout.activity_handbag_member_level. The concrete subclass fills the fields once through the
 * protected constructor, and the overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones that do the work.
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

public abstract class ActivityHandbagMemberLevelBinding extends ViewDataBinding {
  @NonNull
  public final HeaderBackWhiteIncludeNoBgBinding includeHeader;

  @NonNull
  public final RecyclerView rvHandbagLevel;

  /**
   * _localFieldCount is how many observed fields the subclass tracks, one for the header include;
   * the views arrive already located and cast.
   */
  protected ActivityHandbagMemberLevelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderBackWhiteIncludeNoBgBinding includeHeader,
      RecyclerView rvHandbagLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHeader = includeHeader;
    this.rvHandbagLevel = rvHandbagLevel;
  }

  @NonNull
  public static ActivityHandbagMemberLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false a non-null root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbagMemberLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHandbagMemberLevelBinding>inflateInternal(inflater, com.prirevo.app.R.layout.activity_handbag_member_level, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHandbagMemberLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbagMemberLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and the caller must add the root view
    // to a hierarchy.
    return ViewDataBinding.<ActivityHandbagMemberLevelBinding>inflateInternal(inflater, com.prirevo.app.R.layout.activity_handbag_member_level, null, false, component);
  }

  @NonNull
  public static ActivityHandbagMemberLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHandbagMemberLevelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the layout id tells the library which
    // binding to create for it.
    return (ActivityHandbagMemberLevelBinding)bind(component, view, com.prirevo.app.R.layout.activity_handbag_member_level);
  }
}
