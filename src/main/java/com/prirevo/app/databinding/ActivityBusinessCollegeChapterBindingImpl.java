/*
 * Connects the business college chapter layout to its views. Construction maps the inflated tree
 * into an 8-slot array, casts the slots into the inherited fields, and wires the header and
 * empty-list includes as contained bindings. The runtime then uses the dirty mask to decide
 * whether a rebind is due. Because the layout declares no expressions, executeBindings does
 * nothing but clear the mask and run the two includes. Every access to mDirtyFlags is guarded by
 * this object's monitor.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.R;

 public class ActivityBusinessCollegeChapterBindingImpl extends ActivityBusinessCollegeChapterBinding { 

 private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes; 
 private static final android.util.SparseIntArray sViewsWithIds; 
 static { 
  // Slot 0 (the root) contains the header include at slot 2, and slot 1 (the FrameLayout) contains
  // the empty-list include at slot 3; the 8 matches the count given to mapBindings.
  sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8); 
 sIncludes.setIncludes(0, new String[] {"header_layout_include_white_bg_back_gray"}, new int[] {2}, new int[] {R.layout.header_layout_include_white_bg_back_gray});
 sIncludes.setIncludes(1, new String[] {"include_layout_empty_data_list"}, new int[] {3}, new int[] {R.layout.include_layout_empty_data_list});
 // Refresh layout, list, count label and scroll-top image take slots 4 to 7 in that order, and the
 // casts in the private constructor read them back by the same numbers.
 sViewsWithIds = new android.util.SparseIntArray(); 
 sViewsWithIds.put(R.id.mRefreshLayout, 4);
 sViewsWithIds.put(R.id.rvBusinessCollegeChapterList, 5);
 sViewsWithIds.put(R.id.tvBusinessCollegeChapterCount, 6);
 sViewsWithIds.put(R.id.ivScrollTop, 7);
 }
 // views
 private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
 private final android.widget.FrameLayout mboundView1;
 // bit mask for this binding expression that specifies whether a field is dirty or not.
 private long mDirtyFlags = -1L;
 public ActivityBusinessCollegeChapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
 // mapBindings resolves every tagged view and id in a single pass before the private constructor
 // runs.
 this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
 }
 private ActivityBusinessCollegeChapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
 // Two observed fields: id 0 is the header include and id 1 the empty-list include, matching the
 // cases in onFieldChange.
 super(bindingComponent, root, 2 
 ,(com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) bindings[3]
 ,(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
 ,(androidx.appcompat.widget.AppCompatImageView) bindings[7]
 ,(com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
 ,(androidx.recyclerview.widget.RecyclerView) bindings[5]
 ,(android.widget.TextView) bindings[6]
 );
 // Makes this binding the container of each include, so their rebind requests go through this
 // binding.
 setContainedBinding(this.includeEmptyList);
 setContainedBinding(this.includeHeader);
 this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
 // Drops the tag mapBindings relied on to find this view.
 this.mboundView0.setTag(null);
 this.mboundView1 = (android.widget.FrameLayout) bindings[1];
 this.mboundView1.setTag(null);
 setRootTag(root);
 // Turns the initial -1 mask into the full-invalidation bit and requests the first bind.
 invalidateAll();
 }

 @Override
 public void invalidateAll() {
 synchronized(this) {
 // Setting bit 2 alone marks everything dirty without claiming that either include changed.
 mDirtyFlags = 0x4L;
 }
 includeHeader.invalidateAll();
 includeEmptyList.invalidateAll();
 requestRebind();
 }

 @Override
 public boolean hasPendingBindings() {
 synchronized(this) {
 // Work pending here or in either include makes the whole screen pending.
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
 // No variable is kept; every id gets true back.
 boolean variableSet = true;
 return variableSet;
 }

 @Override
 public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
 super.setLifecycleOwner(lifecycleOwner);
 // Both includes receive the same lifecycle owner as this binding.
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
 // Field id 0 means the whole include object changed, which sets bit 0; any other field id is
 // ignored and returns false, so no rebind is requested.
 if (fieldId == 0) {
 synchronized(this) {
 mDirtyFlags |= 0x1L;
 }
 return true;
 }
 return false;
 }
 private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
 // The same rule applies to the empty-list include, but with bit 1: a mask of 0x4 becomes 0x6.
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
 // The reset happens first, so changes raised while the includes execute set new bits instead of
 // being wiped.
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
