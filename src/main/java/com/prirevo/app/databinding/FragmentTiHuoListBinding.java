/*
 * Holds a typed reference to each view with an id in the fragment_ti_huo_list layout, plus the
 * binding of its included empty-data layout. The inflate methods create the layout through
 * ViewDataBinding.inflateInternal, and bind wraps an existing tree. Both pass
 * R.layout.fragment_ti_huo_list, so the library returns the matching concrete subclass with every
 * field filled. Each overload without a component argument delegates to its counterpart, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract: instances come from inflate or bind, and the concrete subclass supplies every view to
 * the protected constructor.
 */
public abstract class FragmentTiHuoListBinding extends ViewDataBinding {
  /**
   * The type is IncludeLayoutEmptyDataListBinding, not the search-list variant used by
   * FragmentSearchPrdListBinding. Views inside it are reached through this nested binding.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final AppCompatImageView ivScrollTop;

  @NonNull
  public final AppCompatImageView ivSearchTypePrice;

  @NonNull
  public final AppCompatImageView ivSearchTypeSale;

  @NonNull
  public final LinearLayout llSearchType;

  @NonNull
  public final LinearLayout llSearchTypePrice;

  @NonNull
  public final LinearLayout llSearchTypeSale;

  /**
   * Named refreshLayout here, whereas the two other list bindings name their refresh layout
   * mRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSearchTypeComposite;

  @NonNull
  public final TextView tvSearchTypeNewPrd;

  @NonNull
  public final TextView tvSearchTypePrice;

  @NonNull
  public final TextView tvSearchTypeSale;

  /**
   * Assigns each final field once. The included binding arrives already created, as an object and
   * not as a View.
   */
  protected FragmentTiHuoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLayoutEmptyDataListBinding includeEmptyList, AppCompatImageView ivScrollTop,
      AppCompatImageView ivSearchTypePrice, AppCompatImageView ivSearchTypeSale,
      LinearLayout llSearchType, LinearLayout llSearchTypePrice, LinearLayout llSearchTypeSale,
      SmartRefreshLayout refreshLayout, RecyclerView rvList, TextView tvSearchTypeComposite,
      TextView tvSearchTypeNewPrd, TextView tvSearchTypePrice, TextView tvSearchTypeSale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyList = includeEmptyList;
    this.ivScrollTop = ivScrollTop;
    this.ivSearchTypePrice = ivSearchTypePrice;
    this.ivSearchTypeSale = ivSearchTypeSale;
    this.llSearchType = llSearchType;
    this.llSearchTypePrice = llSearchTypePrice;
    this.llSearchTypeSale = llSearchTypeSale;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvSearchTypeComposite = tvSearchTypeComposite;
    this.tvSearchTypeNewPrd = tvSearchTypeNewPrd;
    this.tvSearchTypePrice = tvSearchTypePrice;
    this.tvSearchTypeSale = tvSearchTypeSale;
  }

  /**
   * If attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentTiHuoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTiHuoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id and returns its binding. The component is handed to that
    // binding for adapter lookups.
    return ViewDataBinding.<FragmentTiHuoListBinding>inflateInternal(inflater, R.layout.fragment_ti_huo_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentTiHuoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTiHuoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false gives a detached root view, which the caller places
    // itself.
    return ViewDataBinding.<FragmentTiHuoListBinding>inflateInternal(inflater, R.layout.fragment_ti_huo_list, null, false, component);
  }

  /**
   * The view must be the root of a fragment_ti_huo_list tree.
   */
  public static FragmentTiHuoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTiHuoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that the base bind returns for this layout id.
    return (FragmentTiHuoListBinding)bind(component, view, R.layout.fragment_ti_huo_list);
  }
}
