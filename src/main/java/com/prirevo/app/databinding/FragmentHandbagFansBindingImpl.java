/*
 * Builds the concrete binding for fragment_handbag_fans. The constructor maps five slots in one
 * pass: the root, the include's container, the include binding, the refresh layout and the list.
 * It then fills the parent's fields and links the include as a contained binding. executeBindings
 * sets nothing on this layout's own views and only runs the include's pending bindings. Bit 0
 * marks an include change and bit 1 a full invalidation.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.BR;
import com.prirevo.app.R;

public class FragmentHandbagFansBindingImpl extends FragmentHandbagFansBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include inside the slot 1 frame is stored at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {2},
            new int[] {com.prirevo.app.R.layout.include_layout_empty_data_list});
        // refreshLayout and the list are found by their id and stored at slots 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.rvHandbagVipFansList, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentHandbagFansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[5] indexed as sIncludes and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHandbagFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observed local field used for the include.
        super(bindingComponent, root, 1
            , (com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // After linking the include, the constructor clears the lookup tags on the root and
        // container and registers the binding on the root view.
        setContainedBinding(this.includeEmptyList);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation replaces the flags with the bit 1 marker, and the include is
                // invalidated too.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the include counts as pending here.
        if (includeEmptyList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
        // Only BR._all sets bit 0. Any other field id returns false.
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
        // The flags are cleared before the include runs, so changes raised during its rebind set a
        // fresh bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeEmptyList);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmptyList
        flag 1 (0x2L): null
    flag mapping end*/
}
