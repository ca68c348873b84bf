/*
 * Holds typed references to the views of the activity_about_ours layout and provides static
 * inflate and bind entry points that return an instance. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads inflate
 * R.layout.activity_about_ours through ViewDataBinding.inflateInternal or, for bind, wrap a view
 * already inflated from that layout.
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

public abstract class ActivityAboutOursBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icZhygLauncherV5;

  /**
   * The header is an included layout, so this field is that layout's own binding, and its views
   * are reached through it.
   */
  @NonNull
  public final HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;

  @NonNull
  public final TextView tvAppVersionInfo;

  @NonNull
  public final TextView tvAppVersionName;

  /**
   * The views arrive already located and cast. The constructor only stores them, while
   * _localFieldCount tells the base class how many observed fields the concrete binding tracks.
   */
  protected ActivityAboutOursBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icZhygLauncherV5,
      HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader, TextView tvAppVersionInfo,
      TextView tvAppVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icZhygLauncherV5 = icZhygLauncherV5;
    this.includeHeader = includeHeader;
    this.tvAppVersionInfo = tvAppVersionInfo;
    this.tvAppVersionName = tvAppVersionName;
  }

  @NonNull
  public static ActivityAboutOursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutOursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutOursBinding>inflateInternal(inflater, R.layout.activity_about_ours, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutOursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutOursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view is neither attached nor given
    // parent layout parameters.
    return ViewDataBinding.<ActivityAboutOursBinding>inflateInternal(inflater, R.layout.activity_about_ours, null, false, component);
  }

  public static ActivityAboutOursBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutOursBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_about_ours. That layout id is
    // passed so the base class can check for it and create the right binding.
    return (ActivityAboutOursBinding)bind(component, view, R.layout.activity_about_ours);
  }
}
