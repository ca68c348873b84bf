/*
 * Holds typed references to the views of the activity_my_handbag layout. It can produce them in
 * two ways: by inflating that layout, or by attaching to a view already inflated from it. The
 * inflate overloads without a component first fetch the default component from DataBindingUtil,
 * then pass everything to inflateInternal. The two bind overloads work the same way for an
 * existing view. The constructor only stores the views it is handed, so a subclass must locate
 * them first; each field is set once and never reassigned.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;
import com.prirevo.app.view.SettingBar;
import com.calrolix.lib.base.view.NoPaddingTextView;

/**
 * Every view field is final and marked non-null, so code holding a binding can use any of them
 * without a null check once construction has finished.
 */
public abstract class ActivityMyHandbagBinding extends ViewDataBinding {
  @NonNull
  public final SettingBar barSurplusMember;

  @NonNull
  public final SettingBar barSurplusQuantity;

  @NonNull
  public final SettingBar barVipFans;

  @NonNull
  public final ConstraintLayout clHandbagLevel;

  @NonNull
  public final ConstraintLayout clIncomeDetail;

  @NonNull
  public final ProgressBar durationHandbagVip;

  @NonNull
  public final FrameLayout flHandbagLevel0;

  @NonNull
  public final AppCompatImageView imgOpenHandbagVip;

  /**
   * This is a nested binding object rather than a view, so the header's own views are reached
   * through this field's fields. The subclass also invalidates and executes it whenever this
   * binding does.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final ConstraintLayout itemIncomeDetail;

  @NonNull
  public final AppCompatImageView ivHandbagAvatar;

  @NonNull
  public final AppCompatImageView ivHandbagCurrentLevel;

  @NonNull
  public final LinearLayout llCanWithdrawal;

  @NonNull
  public final LinearLayout llCumulativeIncome;

  @NonNull
  public final LinearLayout llHandbagAvatar;

  @NonNull
  public final LinearLayout llHandbagNickName;

  @NonNull
  public final LinearLayout llWaitSettle;

  @NonNull
  public final TextView tvCanWithdrawal;

  @NonNull
  public final TextView tvCumulativeIncome;

  @NonNull
  public final NoPaddingTextView tvDiffFans;

  @NonNull
  public final NoPaddingTextView tvHandbagCurrentLevel;

  @NonNull
  public final NoPaddingTextView tvHandbagLevelDesc;

  @NonNull
  public final TextView tvHandbagLevelTitle;

  @NonNull
  public final NoPaddingTextView tvHandbagNickName;

  @NonNull
  public final TextView tvWaitSettle;

  @NonNull
  public final View vIncomeDetailLine;

  /**
   * _localFieldCount tells the base class how many observable fields this binding listens to; the
   * subclass passes 1, for the header. The view arguments follow the field order of this class,
   * not the order in which views appear in the layout.
   */
  protected ActivityMyHandbagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingBar barSurplusMember, SettingBar barSurplusQuantity, SettingBar barVipFans,
      ConstraintLayout clHandbagLevel, ConstraintLayout clIncomeDetail,
      ProgressBar durationHandbagVip, FrameLayout flHandbagLevel0,
      AppCompatImageView imgOpenHandbagVip, HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      ConstraintLayout itemIncomeDetail, AppCompatImageView ivHandbagAvatar,
      AppCompatImageView ivHandbagCurrentLevel, LinearLayout llCanWithdrawal,
      LinearLayout llCumulativeIncome, LinearLayout llHandbagAvatar, LinearLayout llHandbagNickName,
      LinearLayout llWaitSettle, TextView tvCanWithdrawal, TextView tvCumulativeIncome,
      NoPaddingTextView tvDiffFans, NoPaddingTextView tvHandbagCurrentLevel,
      NoPaddingTextView tvHandbagLevelDesc, TextView tvHandbagLevelTitle,
      NoPaddingTextView tvHandbagNickName, TextView tvWaitSettle, View vIncomeDetailLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barSurplusMember = barSurplusMember;
    this.barSurplusQuantity = barSurplusQuantity;
    this.barVipFans = barVipFans;
    this.clHandbagLevel = clHandbagLevel;
    this.clIncomeDetail = clIncomeDetail;
    this.durationHandbagVip = durationHandbagVip;
    this.flHandbagLevel0 = flHandbagLevel0;
    this.imgOpenHandbagVip = imgOpenHandbagVip;
    this.includeHeader = includeHeader;
    this.itemIncomeDetail = itemIncomeDetail;
    this.ivHandbagAvatar = ivHandbagAvatar;
    this.ivHandbagCurrentLevel = ivHandbagCurrentLevel;
    this.llCanWithdrawal = llCanWithdrawal;
    this.llCumulativeIncome = llCumulativeIncome;
    this.llHandbagAvatar = llHandbagAvatar;
    this.llHandbagNickName = llHandbagNickName;
    this.llWaitSettle = llWaitSettle;
    this.tvCanWithdrawal = tvCanWithdrawal;
    this.tvCumulativeIncome = tvCumulativeIncome;
    this.tvDiffFans = tvDiffFans;
    this.tvHandbagCurrentLevel = tvHandbagCurrentLevel;
    this.tvHandbagLevelDesc = tvHandbagLevelDesc;
    this.tvHandbagLevelTitle = tvHandbagLevelTitle;
    this.tvHandbagNickName = tvHandbagNickName;
    this.tvWaitSettle = tvWaitSettle;
    this.vIncomeDetailLine = vIncomeDetailLine;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it; when true, the view is added to root.
   */
  @NonNull
  public static ActivityMyHandbagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyHandbagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed on with the layout id; with the default from the overload above, the
    // result is the binding that DataBindingUtil's default setup creates for activity_my_handbag.
    return ViewDataBinding.<ActivityMyHandbagBinding>inflateInternal(inflater, R.layout.activity_my_handbag, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyHandbagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no parent layout parameters until it is
    // attached somewhere by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyHandbagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument form, with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<ActivityMyHandbagBinding>inflateInternal(inflater, R.layout.activity_my_handbag, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_my_handbag, for example one set as an
   * activity's content view, when the binding object has not been kept.
   */
  public static ActivityMyHandbagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyHandbagBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding for the given layout id, so the result
    // is cast; the cast matches because the id passed is this class's own layout.
    return (ActivityMyHandbagBinding)bind(component, view, R.layout.activity_my_handbag);
  }
}
