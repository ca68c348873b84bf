/*
 * Ties the area purchase check layout to its views. mapBindings fills a 7-slot array, and the
 * private constructor casts each slot into the inherited fields. The header include is the
 * layout's only include and its only observed field. With no expressions to evaluate, a rebind
 * just clears mDirtyFlags under the object's monitor and then runs the header's bindings.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.R;

 public class ActivityCheckAreaBuyBindingImpl extends ActivityCheckAreaBuyBinding { 

 private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes; 
 private static final android.util.SparseIntArray sViewsWithIds; 
 static { 
  // Only the root (slot 0) holds an include: the header at slot 1.
  sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7); 
 sIncludes.setIncludes(0, new String[] {"header_layout_include_white_bg_back_gray"}, new int[] {1}, new int[] {R.layout.header_layout_include_white_bg_back_gray});
 // The area level title, flow layout, area title, chosen area text and check area text take slots
 // 2 to 6, matching the casts in the private constructor.
 sViewsWithIds = new android.util.SparseIntArray(); 
 sViewsWithIds.put(R.id.tvChooseAreaLevelTitle, 2);
 sViewsWithIds.put(R.id.flowAreaLevel, 3);
 sViewsWithIds.put(R.id.tvChooseAreaTitle, 4);
 sViewsWithIds.put(R.id.tvChooseArea, 5);
 sViewsWithIds.put(R.id.tvCheckArea, 6);
 }
 // views
 private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
 // bit mask for this binding expression that specifies whether a field is dirty or not.
 private long mDirtyFlags = -1L;
 public ActivityCheckAreaBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
 // mapBindings fills the 7 slots in one walk of the inflated tree.
 this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
 }
 private ActivityCheckAreaBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
 // One observed field, id 0, for the header include.
 super(bindingComponent, root, 1 
 ,(com.prirevo.app.sku.view.FlowLayout) bindings[3]
 ,(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[1]
 ,(com.calrolix.lib.base.view.NoPaddingTextView) bindings[6]
 ,(android.widget.TextView) bindings[5]
 ,(android.widget.TextView) bindings[2]
 ,(android.widget.TextView) bindings[4]
 );
 // Registers the header as contained, so its rebind requests run through this binding.
 setContainedBinding(this.includeHeader);
 this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
 // Removes the tag that mapBindings used to identify the root.
 this.mboundView0.setTag(null);
 setRootTag(root);
 invalidateAll();
 }

 @Override
 public void invalidateAll() {
 synchronized(this) {
 // In this layout, bit 1 (0x2) is the full-invalidation bit, because bit 0 belongs to the header.
 mDirtyFlags = 0x2L;
 }
 includeHeader.invalidateAll();
 requestRebind();
 }

 @Override
 public boolean hasPendingBindings() {
 synchronized(this) {
 // Pending means the own mask is non-zero or the header still has work.
 if (mDirtyFlags != 0) {
 return true;
 }
 }
 if (includeHeader.hasPendingBindings()) {
 return true;
 }
 return false;
 }

 @Override
 public boolean setVariable(int variableId, @Nullable Object variable)  {
 // Every id returns true, and nothing is stored.
 boolean variableSet = true;
 return variableSet;
 }

 @Override
 public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
 super.setLifecycleOwner(lifecycleOwner);
 // The header shares this binding's lifecycle owner.
 includeHeader.setLifecycleOwner(lifecycleOwner);
 }

 @Override
 protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
 switch (localFieldId) {
 case 0 :
 return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
 }
 return false;
 }
 private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
 // Only field id 0, the whole-object change, counts: after invalidateAll the mask goes from 0x2 to
 // 0x3; other ids return false.
 if (fieldId == 0) {
 synchronized(this) {
 mDirtyFlags |= 0x1L;
 }
 return true;
 }
 return false;
 }

 @Override
 protected void executeBindings() {
 synchronized(this) {
 // The mask is reset before the header runs, so a change raised during its execution is kept for
 // the next pass.
 mDirtyFlags = 0;
 }
 executeBindingsOn(includeHeader);
 }
 /* flag mapping
  flag 0 (0x1L): includeHeader
  flag 1 (0x2L): null
 flag mapping end*/
}
