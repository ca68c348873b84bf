/*
 * Holds typed references to the ten children of the activity_add_live_prepare layout. Nine of them
 * are views and one, includeBack, is the binding of an included header layout. Static inflate and
 * bind methods create an instance. The overloads without a component pass DataBindingUtil's
 * default component to deprecated overloads, which call ViewDataBinding.inflateInternal with
 * R.layout.activity_add_live_prepare, or wrap an existing view when binding.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;
import com.prirevo.app.view.YLCircleGifImageView;
import com.calrolix.lib.base.view.NoPaddingTextView;

public abstract class ActivityAddLivePrepareBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bgAddLivePrepare;

  @NonNull
  public final ConstraintLayout clPrepareRoomTheme;

  @NonNull
  public final EditText etRoomTheme;

  /**
   * A nested binding rather than a view, so the header's own views are reached through it, and its
   * changes are observed by the concrete binding.
   */
  @NonNull
  public final HeaderBackWhiteIncludeNoBgBinding includeBack;

  /**
   * Uses the app's own YLCircleGifImageView type, so the concrete binding must cast its slot to
   * exactly this class.
   */
  @NonNull
  public final YLCircleGifImageView ivLiveCover;

  @NonNull
  public final AppCompatImageView ivLivePrepareTime;

  /**
   * The three NoPaddingTextView fields come from the library's base view package rather than the
   * platform TextView.
   */
  @NonNull
  public final NoPaddingTextView titleLivePrepareTime;

  @NonNull
  public final TextView tvAddLivePrepare;

  @NonNull
  public final NoPaddingTextView tvChooseCover;

  @NonNull
  public final NoPaddingTextView tvLivePrepareTime;

  /**
   * Stores each located view unchanged. _localFieldCount is passed through so the base class can
   * size its observer storage for the concrete binding's observed fields.
   */
  protected ActivityAddLivePrepareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bgAddLivePrepare,
      ConstraintLayout clPrepareRoomTheme, EditText etRoomTheme,
      HeaderBackWhiteIncludeNoBgBinding includeBack, YLCircleGifImageView ivLiveCover,
      AppCompatImageView ivLivePrepareTime, NoPaddingTextView titleLivePrepareTime,
      TextView tvAddLivePrepare, NoPaddingTextView tvChooseCover,
      NoPaddingTextView tvLivePrepareTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgAddLivePrepare = bgAddLivePrepare;
    this.clPrepareRoomTheme = clPrepareRoomTheme;
    this.etRoomTheme = etRoomTheme;
    this.includeBack = includeBack;
    this.ivLiveCover = ivLiveCover;
    this.ivLivePrepareTime = ivLivePrepareTime;
    this.titleLivePrepareTime = titleLivePrepareTime;
    this.tvAddLivePrepare = tvAddLivePrepare;
    this.tvChooseCover = tvChooseCover;
    this.tvLivePrepareTime = tvLivePrepareTime;
  }

  @NonNull
  public static ActivityAddLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddLivePrepareBinding>inflateInternal(inflater, R.layout.activity_add_live_prepare, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddLivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and has
    // no parent layout parameters.
    return ViewDataBinding.<ActivityAddLivePrepareBinding>inflateInternal(inflater, R.layout.activity_add_live_prepare, null, false, component);
  }

  public static ActivityAddLivePrepareBinding bind(@NonNull View view) {
    // For a view that was already inflated from activity_add_live_prepare, for example by
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddLivePrepareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class check the view's tag and build the matching binding. The
    // cast depends on that layout being the source.
    return (ActivityAddLivePrepareBinding)bind(component, view, R.layout.activity_add_live_prepare);
  }
}
