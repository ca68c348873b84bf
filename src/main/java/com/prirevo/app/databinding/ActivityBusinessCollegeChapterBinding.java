/*
 * Declares the view fields and factory methods for the business college chapter layout. inflate
 * creates the views from that layout, and bind attaches to a view that already exists. Both return
 * a binding whose constructor fills these final fields exactly once. Callers then reach the
 * chapter list, refresh layout, count label, scroll-top image and the two include bindings
 * directly through the fields, without any view lookups.
 */
package com.prirevo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

 public abstract class ActivityBusinessCollegeChapterBinding extends ViewDataBinding {
   
  /**
   * Includes are exposed as nested binding objects, not as views, so a view inside the header is
   * reached through includeHeader's own fields.
   */
  @NonNull
  public final com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding includeEmptyList;
  @NonNull
  public final com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding includeHeader;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivScrollTop;
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout mRefreshLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBusinessCollegeChapterList;
  @NonNull
  public final android.widget.TextView tvBusinessCollegeChapterCount;
 /**
  * _localFieldCount sizes the base class's table of observed fields;
  * ActivityBusinessCollegeChapterBindingImpl passes 2, one for each include.
  */
 protected ActivityBusinessCollegeChapterBinding(Object _bindingComponent, View _root, int _localFieldCount 
 ,com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList
 ,com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader
 ,androidx.appcompat.widget.AppCompatImageView IvScrollTop
 ,com.scwang.smart.refresh.layout.SmartRefreshLayout MRefreshLayout
 ,androidx.recyclerview.widget.RecyclerView RvBusinessCollegeChapterList
 ,android.widget.TextView TvBusinessCollegeChapterCount
 ) {
 super(_bindingComponent, _root, _localFieldCount);
this.includeEmptyList = IncludeEmptyList;
this.includeHeader = IncludeHeader;
this.ivScrollTop = IvScrollTop;
this.mRefreshLayout = MRefreshLayout;
this.rvBusinessCollegeChapterList = RvBusinessCollegeChapterList;
this.tvBusinessCollegeChapterCount = TvBusinessCollegeChapterCount;
 }

 @NonNull
 public static ActivityBusinessCollegeChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
  // Uses the default DataBindingComponent, which stays null unless one was installed through
  // DataBindingUtil.
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }
 @Deprecated @NonNull
 public static ActivityBusinessCollegeChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
  // With attachToRoot false, root only supplies layout params, and the caller must add the
  // returned root view itself.
  return ViewDataBinding.<ActivityBusinessCollegeChapterBinding>inflateInternal(inflater, R.layout.activity_business_college_chapter, root, attachToRoot, component);
 }

 @NonNull
 public static ActivityBusinessCollegeChapterBinding inflate(@NonNull LayoutInflater inflater) {
 return inflate(inflater, DataBindingUtil.getDefaultComponent());
 }
 @Deprecated @NonNull
 public static ActivityBusinessCollegeChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
 // Inflates with no parent, so the root view gets no layout params from a container.
 return ViewDataBinding.<ActivityBusinessCollegeChapterBinding>inflateInternal(inflater, R.layout.activity_business_college_chapter, null, false, component);
 }
 public static ActivityBusinessCollegeChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
 @Deprecated public static ActivityBusinessCollegeChapterBinding bind(@NonNull View view, @Nullable Object component) {
   // The view is expected to be the root of an inflated activity_business_college_chapter layout;
   // the cast relies on the runtime returning this layout's binding.
   return (ActivityBusinessCollegeChapterBinding)bind(component, view, R.layout.activity_business_college_chapter);
  }
}
