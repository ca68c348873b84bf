/*
 * Binds the business college screen's layout to its views. The static tables tell mapBindings
 * which array slot each view and include lands in, and the constructor casts those slots into the
 * base class fields. After that, the data-binding runtime drives invalidateAll, onFieldChange and
 * executeBindings. The layout carries no variables or expressions of its own, so a rebind only
 * forwards work to the header and empty-list includes. mDirtyFlags is the one piece of shared
 * state, and every read or write of it synchronizes on this binding.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.R;

 public class ActivityBusinessCollegeBindingImpl extends ActivityBusinessCollegeBinding { 

 /**
  * Slot 0 (the root) holds the header include at slot 2, and slot 1 (the FrameLayout) holds the
  * empty-list include at slot 3; the size 7 must equal the slot count passed to mapBindings.
  */
 private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes; 
 private static final android.util.SparseIntArray sViewsWithIds; 
 static { 
  sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7); 
 sIncludes.setIncludes(0, new String[] {"header_layout_include_white_bg_back_gray"}, new int[] {2}, new int[] {R.layout.header_layout_include_white_bg_back_gray});
 sIncludes.setIncludes(1, new String[] {"include_layout_empty_data_list"}, new int[] {3}, new int[] {R.layout.include_layout_empty_data_list});
 // Views that have ids but no binding tag get fixed slots 4 to 6, and the private constructor
 // casts them back by those same indices.
 sViewsWithIds = new android.util.SparseIntArray(); 
 sViewsWithIds.put(R.id.mRefreshLayout, 4);
 sViewsWithIds.put(R.id.rvBusinessCollegeList, 5);
 sViewsWithIds.put(R.id.ivScrollTop, 6);
 }
 // views
 private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
 private final android.widget.FrameLayout mboundView1;
 // bit mask for this binding expression that specifies whether a field is dirty or not.
 private long mDirtyFlags = -1L;
 public ActivityBusinessCollegeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
 // mapBindings walks the inflated tree once and fills a 7-slot array, which the private
 // constructor then consumes.
 this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
 }
 private ActivityBusinessCollegeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
 // The 2 is the local field count: field 0 is the header include and field 1 the empty-list
 // include, the same ids onFieldChange switches on.
 super(bindingComponent, root, 2 
 ,(com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) bindings[3]
 ,(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
 ,(androidx.appcompat.widget.AppCompatImageView) bindings[6]
 ,(com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
 ,(androidx.recyclerview.widget.RecyclerView) bindings[5]
 );
 // Links each include to this binding, so its rebind requests are handled through this one rather
 // than scheduled separately.
 setContainedBinding(this.includeEmptyList);
 setContainedBinding(this.includeHeader);
 this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
 // Clears the tag that mapBindings used to locate this view.
 this.mboundView0.setTag(null);
 this.mboundView1 = (android.widget.FrameLayout) bindings[1];
 this.mboundView1.setTag(null);
 setRootTag(root);
 // Replaces the initial -1 mask with a defined state and schedules the first bind.
 invalidateAll();
 }

 @Override
 public void invalidateAll() {
 synchronized(this) {
 // Only bit 2 (0x4) is set; it stands for a full invalidation, while bits 0 and 1 stay reserved
 // for changes reported by the includes.
 mDirtyFlags = 0x4L;
 }
 includeHeader.invalidateAll();
 includeEmptyList.invalidateAll();
 requestRebind();
 }

 @Override
 public boolean hasPendingBindings() {
 synchronized(this) {
 // A set bit in this binding's own mask, or pending work in either include, counts as pending.
 if (mDirtyFlags != 0) {
 return true;
 }
 }
 if (includeHeader.hasPendingBindings()) {
 return true;
 }
 if (includeEmptyList.hasPendingBindings()) {
 return true;
 }
 return false;
 }

 @Override
 public boolean setVariable(int variableId, @Nullable Object variable)  {
 // Nothing is stored, and every variable id is reported as handled.
 boolean variableSet = true;
 return variableSet;
 }

 @Override
 public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
 super.setLifecycleOwner(lifecycleOwner);
 includeHeader.setLifecycleOwner(lifecycleOwner);
 includeEmptyList.setLifecycleOwner(lifecycleOwner);
 }

 @Override
 protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
 switch (localFieldId) {
 case 0 :
 return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
 case 1 :
 return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
 }
 return false;
 }
 private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
 // Only field id 0, the whole-object change, marks the header bit; for example, after
 // invalidateAll the mask 0x4 becomes 0x5, and returning true asks for a rebind.
 if (fieldId == 0) {
 synchronized(this) {
 mDirtyFlags |= 0x1L;
 }
 return true;
 }
 return false;
 }
 private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
 if (fieldId == 0) {
 synchronized(this) {
 mDirtyFlags |= 0x2L;
 }
 return true;
 }
 return false;
 }

 @Override
 protected void executeBindings() {
 synchronized(this) {
 // The mask is reset before the includes run, so a change raised while they execute sets a fresh
 // bit and is not lost.
 mDirtyFlags = 0;
 }
 executeBindingsOn(includeHeader);
 executeBindingsOn(includeEmptyList);
 }
 /* flag mapping
  flag 0 (0x1L): includeHeader
  flag 1 (0x2L): includeEmptyList
  flag 2 (0x4L): null
 flag mapping end*/
}
