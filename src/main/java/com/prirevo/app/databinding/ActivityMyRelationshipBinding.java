/*
 * Holds typed references to the views of the activity_my_relationship layout, a header binding, a
 * SmartRefreshLayout and two matching sets of text and image views. It obtains them either by
 * inflating that layout or by attaching to a view already inflated from it. Overloads without a
 * component fetch DataBindingUtil's default one and delegate; every field is set once by the
 * constructor.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMyRelationshipBinding extends ViewDataBinding {
  /**
   * A nested binding, so the header's own views are reached through this field rather than
   * directly.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The fields ending in 1 and 2 come in two parallel sets, each with a title, a text, a phone
   * number text, a copy text and an image view.
   */
  @NonNull
  public final TextView tvCopyPhoneNo1;

  @NonNull
  public final TextView tvCopyPhoneNo2;

  @NonNull
  public final TextView tvPhoneNo1;

  @NonNull
  public final TextView tvPhoneNo2;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final AppCompatImageView userIcon1;

  @NonNull
  public final AppCompatImageView userIcon2;

  /**
   * The views arrive in this class's field order, with _localFieldCount passed straight to the
   * base class, which uses it as the number of observed fields.
   */
  protected ActivityMyRelationshipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader,
      SmartRefreshLayout refreshLayout, TextView tvCopyPhoneNo1, TextView tvCopyPhoneNo2,
      TextView tvPhoneNo1, TextView tvPhoneNo2, TextView tvText1, TextView tvText2,
      TextView tvTitle1, TextView tvTitle2, AppCompatImageView userIcon1,
      AppCompatImageView userIcon2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeHeader = includeHeader;
    this.refreshLayout = refreshLayout;
    this.tvCopyPhoneNo1 = tvCopyPhoneNo1;
    this.tvCopyPhoneNo2 = tvCopyPhoneNo2;
    this.tvPhoneNo1 = tvPhoneNo1;
    this.tvPhoneNo2 = tvPhoneNo2;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.userIcon1 = userIcon1;
    this.userIcon2 = userIcon2;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ActivityMyRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyRelationshipBinding>inflateInternal(inflater, R.layout.activity_my_relationship, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the inflated root has no parent layout parameters until the caller
   * attaches it.
   */
  @NonNull
  public static ActivityMyRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyRelationshipBinding>inflateInternal(inflater, R.layout.activity_my_relationship, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_my_relationship, using the default component.
   */
  public static ActivityMyRelationshipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyRelationshipBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, so the result is cast to
    // this class.
    return (ActivityMyRelationshipBinding)bind(component, view, R.layout.activity_my_relationship);
  }
}
