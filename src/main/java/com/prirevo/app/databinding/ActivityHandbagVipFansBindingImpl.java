/*
 * Connects the VIP fans screen's view tree to typed fields and drives two included bindings, a
 * header and an empty-list placeholder. Construction maps the root into seven slots, fills the
 * fields, registers both includes and invalidates everything so the first pass binds in full. A
 * change notice from either include sets its bit in mDirtyFlags. executeBindings then clears every
 * bit and rebinds the header before the empty list.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.R;

public class ActivityHandbagVipFansBindingImpl extends ActivityHandbagVipFansBinding  {

    /**
     * Slot 0, the root, holds the header include at slot 2. Slot 1, a FrameLayout, holds the
     * empty-list include at slot 3.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids resolve to slots 4 through 6. Together with the include slots, this is why the array
     * size is 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {2},
            new int[] {R.layout.header_layout_include_white_bg_back_gray});
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {3},
            new int[] {R.layout.include_layout_empty_data_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeHeaderLine, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.rvHandbagVipFansList, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The FrameLayout at slot 1 that contains the empty-list include.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    // ---------------------------------------------------------------
    // Runtime Status
    // ---------------------------------------------------------------
    private long mDirtyFlags = -1L;
    
    /**
     * Fills the seven-slot array before the private constructor reads it.
     */
    public ActivityHandbagVipFansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 matches onFieldChange cases 0 and 1. Arguments follow the superclass order, so the
     * empty list from slot 3 comes before the header from slot 2.
     */
    private ActivityHandbagVipFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) bindings[3]
            , (com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
            , (android.view.View) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        setContainedBinding(this.includeEmptyList);
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The container's tag was only needed for mapping and is cleared once its slot is filled.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves construction fully dirty so the first pass rebinds both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the bit above the two include bits. Right after construction mDirtyFlags
                // is 0x4, so hasPendingBindings stays true until executeBindings resets it to 0.
                mDirtyFlags = 0x4L;
        }
        includeHeader.invalidateAll();
        includeEmptyList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then the header, then the empty list, returning at the
        // first pending one.
        synchronized(this) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The numbering differs from the product screen: here 0 is the header and 1 is the empty
        // list.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and requests a rebind. If the empty list also notifies, the
        // flags become 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
        // fieldId 0 sets bit 0x2. Any other field id returns false and changes nothing.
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
        // Clearing before delegating keeps a notice that arrives during the include rebinds as a
        // new bit.
        synchronized(this) {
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
