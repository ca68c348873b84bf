/*
 * Holds a typed reference to every view with an id in the fragment_search_prd_list layout, so
 * fragment code can reach those views directly. It also holds the binding of the included
 * empty-data layout. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view tree that is already inflated. Both paths
 * pass R.layout.fragment_search_prd_list, which lets the data binding library create the concrete
 * subclass that fills these fields. Each overload without a component argument delegates to its
 * counterpart, passing DataBindingUtil.getDefaultComponent().
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.prirevo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

/**
 * Abstract, so it cannot be constructed directly: FragmentSearchPrdListBindingImpl supplies the
 * views through the protected constructor, and callers obtain instances only from inflate or bind.
 */
public abstract class FragmentSearchPrdListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flListLayoutManager;

  @NonNull
  public final FrameLayout flSearchPrdList;

  @NonNull
  public final LinearLayout flWithoutCoupon;

  /**
   * This is a nested binding object rather than a View, so views inside the included empty-data
   * layout are reached through its own fields.
   */
  @NonNull
  public final IncludeLayoutEmptyDataSearchListBinding includeEmptyList;

  @NonNull
  public final AppCompatImageView ivListLayoutManager;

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

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * This grid list is a FamiliarRecyclerView, while rvPrdSearchList below is a plain RecyclerView;
   * both live in the layout at once.
   */
  @NonNull
  public final FamiliarRecyclerView rvPrdSearchGrid;

  @NonNull
  public final RecyclerView rvPrdSearchList;

  @NonNull
  public final SwitchButton sbSearchTypeWithoutCoupon;

  @NonNull
  public final TextView tvSearchTypeComposite;

  @NonNull
  public final TextView tvSearchTypePrice;

  @NonNull
  public final TextView tvSearchTypeSale;

  /**
   * Assigns every final field exactly once. _localFieldCount tells the base class how many
   * observable slots to track; the Impl passes 1, for the included binding.
   */
  protected FragmentSearchPrdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flListLayoutManager, FrameLayout flSearchPrdList, LinearLayout flWithoutCoupon,
      IncludeLayoutEmptyDataSearchListBinding includeEmptyList,
      AppCompatImageView ivListLayoutManager, AppCompatImageView ivScrollTop,
      AppCompatImageView ivSearchTypePrice, AppCompatImageView ivSearchTypeSale,
      LinearLayout llSearchType, LinearLayout llSearchTypePrice, LinearLayout llSearchTypeSale,
      SmartRefreshLayout mRefreshLayout, FamiliarRecyclerView rvPrdSearchGrid,
      RecyclerView rvPrdSearchList, SwitchButton sbSearchTypeWithoutCoupon,
      TextView tvSearchTypeComposite, TextView tvSearchTypePrice, TextView tvSearchTypeSale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flListLayoutManager = flListLayoutManager;
    this.flSearchPrdList = flSearchPrdList;
    this.flWithoutCoupon = flWithoutCoupon;
    this.includeEmptyList = includeEmptyList;
    this.ivListLayoutManager = ivListLayoutManager;
    this.ivScrollTop = ivScrollTop;
    this.ivSearchTypePrice = ivSearchTypePrice;
    this.ivSearchTypeSale = ivSearchTypeSale;
    this.llSearchType = llSearchType;
    this.llSearchTypePrice = llSearchTypePrice;
    this.llSearchTypeSale = llSearchTypeSale;
    this.mRefreshLayout = mRefreshLayout;
    this.rvPrdSearchGrid = rvPrdSearchGrid;
    this.rvPrdSearchList = rvPrdSearchList;
    this.sbSearchTypeWithoutCoupon = sbSearchTypeWithoutCoupon;
    this.tvSearchTypeComposite = tvSearchTypeComposite;
    this.tvSearchTypePrice = tvSearchTypePrice;
    this.tvSearchTypeSale = tvSearchTypeSale;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root; when it is false, root only
   * supplies layout parameters for the tree's top view.
   */
  @NonNull
  public static FragmentSearchPrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchPrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id and returns the binding created for it. The component is handed
    // to that binding so it can use the component's adapters.
    return ViewDataBinding.<FragmentSearchPrdListBinding>inflateInternal(inflater, R.layout.fragment_search_prd_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root view has no layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentSearchPrdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchPrdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchPrdListBinding>inflateInternal(inflater, R.layout.fragment_search_prd_list, null, false, component);
  }

  /**
   * The view must be the root of a fragment_search_prd_list tree. If a binding is already stored
   * on that root, the library can return it instead of mapping the views again.
   */
  public static FragmentSearchPrdListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchPrdListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding for the given
    // layout id.
    return (FragmentSearchPrdListBinding)bind(component, view, R.layout.fragment_search_prd_list);
  }
}
