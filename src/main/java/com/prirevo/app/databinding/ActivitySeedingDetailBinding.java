/*
 * Declares the typed view references for the activity_seeding_detail layout and the static ways to
 * get them. Inflate builds the layout, either detached or under a parent, while bind wraps an
 * existing view tree. The component-free overloads supply the library's default component and
 * delegate to the deprecated ones. Every field is final and set once by the protected constructor
 * from the concrete subclass. There the view mapping decides which view fills which field.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.app.R;
import com.prirevo.app.view.DrawableTextView;
import com.prirevo.app.view.SeedingCommentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySeedingDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clShareSeeding;

  /**
   * Both header frames are plain FrameLayouts; flHeaderBack holds the back icon kept in
   * ivHeaderBack.
   */
  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flHeaderBack;

  /**
   * A binding for the included empty list layout, not a view; its inner views are reached through
   * it.
   */
  @NonNull
  public final IncludeLayoutEmptyDataListBinding includeEmptyList;

  @NonNull
  public final AppCompatImageView ivHeaderBack;

  /**
   * Typed as the custom SeedingCommentView, so callers use its own API rather than a generic
   * view's.
   */
  @NonNull
  public final SeedingCommentView mSeedingCommentView;

  /**
   * The refresh container wrapping the content list in rvSeedingContent.
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RecyclerView rvSeedingContent;

  @NonNull
  public final DrawableTextView tvEvaluateSeeding;

  /**
   * Unlike the three DrawableTextView fields, the title is a plain TextView.
   */
  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final DrawableTextView tvSendSeedingComment;

  @NonNull
  public final DrawableTextView tvShareSeeding;

  /**
   * The twelve view arguments arrive in field order, which differs from their slot order in the
   * concrete subclass.
   */
  protected ActivitySeedingDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clShareSeeding, FrameLayout flHeader,
      FrameLayout flHeaderBack, IncludeLayoutEmptyDataListBinding includeEmptyList,
      AppCompatImageView ivHeaderBack, SeedingCommentView mSeedingCommentView,
      SmartRefreshLayout mSmartRefreshLayout, RecyclerView rvSeedingContent,
      DrawableTextView tvEvaluateSeeding, TextView tvHeaderTitle,
      DrawableTextView tvSendSeedingComment, DrawableTextView tvShareSeeding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clShareSeeding = clShareSeeding;
    this.flHeader = flHeader;
    this.flHeaderBack = flHeaderBack;
    this.includeEmptyList = includeEmptyList;
    this.ivHeaderBack = ivHeaderBack;
    this.mSeedingCommentView = mSeedingCommentView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.rvSeedingContent = rvSeedingContent;
    this.tvEvaluateSeeding = tvEvaluateSeeding;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvSendSeedingComment = tvSendSeedingComment;
    this.tvShareSeeding = tvShareSeeding;
  }

  @NonNull
  public static ActivitySeedingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeedingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and has no parent
    // layout parameters.
    return ViewDataBinding.<ActivitySeedingDetailBinding>inflateInternal(inflater, R.layout.activity_seeding_detail, null, false, component);
  }

  @NonNull
  public static ActivitySeedingDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component while keeping the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeedingDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root.
    return ViewDataBinding.<ActivitySeedingDetailBinding>inflateInternal(inflater, R.layout.activity_seeding_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeedingDetailBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view tree that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeedingDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated activity_seeding_detail layout; the base result is
    // cast to this type.
    return (ActivitySeedingDetailBinding)bind(component, view, R.layout.activity_seeding_detail);
  }
}
