/*
 * Declares the typed view references for the activity_seeding layout and the static ways to obtain
 * them. The inflate overloads inflate that layout either standalone or into a parent. The bind
 * overloads wrap a view that was already inflated. Overloads without a component fill in the
 * library's default component and forward to the deprecated ones. The concrete subclass supplies
 * every field through the protected constructor, so each reference is final and fixed once the
 * binding is built.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.view.XEditTextWithClear;
import com.calrolix.lib.base.view.NoPaddingTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySeedingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTopSearch;

  @NonNull
  public final XEditTextWithClear etTopSearch;

  /**
   * A binding for the included empty list layout rather than a plain view; its own views are
   * reached through it.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  /**
   * A binding for the included header layout, the same type the red packet zone screen uses.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final AppCompatImageView ivTopSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSeedingList;

  @NonNull
  public final NoPaddingTextView tvSeedingCategory;

  /**
   * _localFieldCount tells the base class how many observed local fields the subclass will
   * register.
   */
  protected ActivitySeedingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTopSearch, XEditTextWithClear etTopSearch,
      IncludeLayoutEmptyDataListBinding includeEmptyList,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, AppCompatImageView ivScrollTop,
      AppCompatImageView ivTopSearch, SmartRefreshLayout refreshLayout, RecyclerView rvSeedingList,
      NoPaddingTextView tvSeedingCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTopSearch = clTopSearch;
    this.etTopSearch = etTopSearch;
    this.includeEmptyList = includeEmptyList;
    this.includeHeader = includeHeader;
    this.ivScrollTop = ivScrollTop;
    this.ivTopSearch = ivTopSearch;
    this.refreshLayout = refreshLayout;
    this.rvSeedingList = rvSeedingList;
    this.tvSeedingCategory = tvSeedingCategory;
  }

  @NonNull
  public static ActivitySeedingBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component; the result is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ActivitySeedingBinding>inflateInternal(inflater, R.layout.activity_seeding, null, false, component);
  }

  @NonNull
  public static ActivitySeedingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component while keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeedingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new views are added to root.
    return ViewDataBinding.<ActivitySeedingBinding>inflateInternal(inflater, R.layout.activity_seeding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeedingBinding bind(@NonNull View view) {
    // Supplies the default component and wraps an existing view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeedingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_seeding layout; the base result is cast to
    // this type.
    return (ActivitySeedingBinding)bind(component, view, R.layout.activity_seeding);
  }
}
