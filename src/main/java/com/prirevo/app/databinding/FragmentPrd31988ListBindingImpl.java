/*
 * Builds the concrete binding for fragment_prd_31988_list. It maps fifteen slots in one pass over
 * the view tree, hands them to the parent, and ties the included empty-list binding to this one.
 * mDirtyFlags, guarded by synchronized(this), records pending work. invalidateAll marks this
 * binding and the include, executeBindings clears the flags and runs the include's bindings, and
 * hasPendingBindings checks both. No variable or expression is bound, so a rebind only does work
 * in the include.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.R;

public class FragmentPrd31988ListBindingImpl extends FragmentPrd31988ListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the root, 1 the FrameLayout holding the include, 2 the included
        // binding, and 3 to 14 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The FrameLayout in slot 1 contains one include of include_layout_empty_data_list, whose
        // binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {2},
            new int[] {R.layout.include_layout_empty_data_list});
        // Gives each view id a fixed slot from 3 to 14; for example, rvList is read from
        // bindings[13].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llSearchType, 3);
        sViewsWithIds.put(R.id.tvSearchTypeComposite, 4);
        sViewsWithIds.put(R.id.tvSearchTypeNewPrd, 5);
        sViewsWithIds.put(R.id.llSearchTypePrice, 6);
        sViewsWithIds.put(R.id.tvSearchTypePrice, 7);
        sViewsWithIds.put(R.id.ivSearchTypePrice, 8);
        sViewsWithIds.put(R.id.llSearchTypeSale, 9);
        sViewsWithIds.put(R.id.tvSearchTypeSale, 10);
        sViewsWithIds.put(R.id.ivSearchTypeSale, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.rvList, 13);
        sViewsWithIds.put(R.id.ivScrollTop, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentPrd31988ListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object array of 15 entries, indexed as in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPrd31988ListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 covers the one observed local field, id 0, the included binding; the casts
        // follow the parent's field order, not slot order.
        super(bindingComponent, root, 1
            , (com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Makes the include treat this binding as its container, so its rebind requests go through
        // this one.
        setContainedBinding(this.includeEmptyList);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Slot 1 is kept as a private field because the parent has no field for the include's
        // container.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last because invalidateAll uses includeEmptyList; it sets the flags from all ones
        // to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding bit; any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        // Also marks the include, so its own bindings run on the next pass.
        includeEmptyList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags may be 0 while the include still has work, so both are checked.
        if (includeEmptyList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the include, so both bindings follow one lifecycle.
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
        switch (fieldId) {
            // 0 is the "all fields" id
            case 0: {
                synchronized(this) {
                        // Any change in the include sets bit 0x1; for example, 0x2 becomes 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so a change during the work sets bits again and schedules another
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeEmptyList);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every id as handled.
        return true;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmptyList
        flag 1 (0x2L): null
    flag mapping end*/
}
