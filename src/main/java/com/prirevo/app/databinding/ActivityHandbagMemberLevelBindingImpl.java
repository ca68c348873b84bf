/*
 * Concrete binding for the member level layout with three slots: the root ConstraintLayout, the
 * included header and the RecyclerView. One dirty bit tracks a change reported by the header
 * include and another marks a full invalidation. invalidateAll, hasPendingBindings and
 * executeBindings each also reach into the header so it stays in step with this binding. No
 * variable is stored, so a binding pass only runs the header's own pending work.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.BR;

public class ActivityHandbagMemberLevelBindingImpl extends ActivityHandbagMemberLevelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // Include group 0 belongs to the root (slot 0) and puts the header binding into slot 1,
        // out of three slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"header_back_white_include_no_bg"},
            new int[] {1},
            new int[] {com.prirevo.app.R.layout.header_back_white_include_no_bg});
        sViewsWithIds = new android.util.SparseIntArray();
        // rvHandbagLevel is found by id at slot 2, the index cast in the private constructor.
        sViewsWithIds.put(com.prirevo.app.R.id.rvHandbagLevel, 2);
    }


    public ActivityHandbagMemberLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHandbagMemberLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the header include, whose id 0 is the only case handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.prirevo.app.databinding.HeaderBackWhiteIncludeNoBgBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Contained registration lets header changes arrive here through onFieldChange.
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding flag in this class's mapping; assigning drops the
                // header bit because the header is invalidated itself next.
                mDirtyFlags = 0x2L;
        }
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderBackWhiteIncludeNoBgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderBackWhiteIncludeNoBgBinding IncludeHeader, int fieldId) {
        // Only BR._all marks 0x1 and returns true; a change to one header property is ignored
        // here.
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
