/*
 * Concrete binding for fragment_search_prd_list. A static table maps each view id to a slot index.
 * A second table records that slot 1, a FrameLayout, holds the
 * include_layout_empty_data_search_list layout in slot 2. mapBindings walks the inflated tree once
 * to fill a 20-slot array, and the private constructor casts those slots into the base-class
 * fields. The layout declares no variables, so the only state is mDirtyFlags: bit 0 marks a full
 * change reported by the included binding, and bit 1 marks a full invalidation. executeBindings
 * clears the flags and then runs the included binding's pending work.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.BR;
import com.prirevo.app.R;

public class FragmentSearchPrdListBindingImpl extends FragmentSearchPrdListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty slots: slot 0 is the ConstraintLayout root, slot 1 the FrameLayout around the
        // include, slot 2 the included layout, and slots 3 to 19 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Slot 1 is the parent view. The included layout's root goes into slot 2 and is created as
        // its own binding object, not as a plain View.
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_search_list"},
            new int[] {2},
            new int[] {R.layout.include_layout_empty_data_search_list});
        // These slot numbers must match the bindings[...] indexes cast in the private constructor.
        // For example, slot 17 is cast to RecyclerView for rvPrdSearchList. A mismatch would cast
        // the wrong view and throw ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llSearchType, 3);
        sViewsWithIds.put(R.id.tvSearchTypeComposite, 4);
        sViewsWithIds.put(R.id.llSearchTypePrice, 5);
        sViewsWithIds.put(R.id.tvSearchTypePrice, 6);
        sViewsWithIds.put(R.id.ivSearchTypePrice, 7);
        sViewsWithIds.put(R.id.llSearchTypeSale, 8);
        sViewsWithIds.put(R.id.tvSearchTypeSale, 9);
        sViewsWithIds.put(R.id.ivSearchTypeSale, 10);
        sViewsWithIds.put(R.id.flWithoutCoupon, 11);
        sViewsWithIds.put(R.id.sbSearchTypeWithoutCoupon, 12);
        sViewsWithIds.put(R.id.flListLayoutManager, 13);
        sViewsWithIds.put(R.id.ivListLayoutManager, 14);
        sViewsWithIds.put(R.id.mRefreshLayout, 15);
        sViewsWithIds.put(R.id.flSearchPrdList, 16);
        sViewsWithIds.put(R.id.rvPrdSearchList, 17);
        sViewsWithIds.put(R.id.rvPrdSearchGrid, 18);
        sViewsWithIds.put(R.id.ivScrollTop, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView0 and mboundView1 are the root and the include's parent. They have no ids, so they
     * are kept here privately instead of as public fields.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    /**
     * Maps the root's tree into 20 slots using the include and id tables above, then hands the
     * array to the private constructor.
     */
    public FragmentSearchPrdListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 observable field to the base class. Field 0 is the included binding, and changes to
     * it arrive at onFieldChange case 0.
     */
    private FragmentSearchPrdListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (com.prirevo.app.databinding.IncludeLayoutEmptyDataSearchListBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[15]
            , (cn.iwgang.familiarrecyclerview.FamiliarRecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.suke.widget.SwitchButton) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Links the included binding to this one, so its rebind requests go through this binding
        // instead of scheduling separately.
        setContainedBinding(this.includeEmptyList);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this untagged-by-id view. This leaves the
        // view's tag free for other code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root can find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass as soon as construction
        // finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 (0x2) rather than OR-ing it in, so any pending bit 0 is
                // overwritten. The included binding is then invalidated as well.
                mDirtyFlags = 0x2L;
        }
        includeEmptyList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding counts as pending if either its own flags are set or the included binding
            // still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeEmptyList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so LiveData inside the included layout is observed with the same
        // lifecycle as this binding.
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is registered. Any other id falls through and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataSearchListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataSearchListBinding IncludeEmptyList, int fieldId) {
        // Only a whole-binding change (BR._all) sets flag 0 and asks for a rebind. Any other field
        // id returns false, so no rebind is triggered.
        if (fieldId == BR._all) {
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
            // Clears the flags under the lock before doing any work. A change that arrives during
            // this pass sets them again, so it is not lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's own pending bindings as part of this pass.
        executeBindingsOn(includeEmptyList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmptyList
        flag 1 (0x2L): null
    flag mapping end*/
}
