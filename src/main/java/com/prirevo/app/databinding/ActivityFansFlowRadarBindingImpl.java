/*
 * Connects a view tree inflated for ActivityFansFlowRadarBinding to that class's fields and keeps
 * its two included layouts, the header and the empty-list panel, in step with it. The static
 * tables tell mapBindings where each of the eleven slots comes from, the private constructor casts
 * those slots into the superclass fields, and invalidateAll schedules the first pass. One
 * mDirtyFlags long is shared by every change path: 0x1 for a header change, 0x2 for an empty-list
 * change and 0x4 for a full invalidation. executeBindings clears it, then runs the header's pass
 * and then the empty list's.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.BR;
import com.prirevo.app.R;

public class ActivityFansFlowRadarBindingImpl extends ActivityFansFlowRadarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root ConstraintLayout, holds the header include, whose binding goes in slot
        // 2. Slot 1, the FrameLayout, holds the empty-list include, stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"header_layout_include_white_bg_back_gray"},
            new int[] {2},
            new int[] {R.layout.header_layout_include_white_bg_back_gray});
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {3},
            new int[] {R.layout.include_layout_empty_data_list});
        // The id-bearing views take slots 4 to 10, so together with slots 0 to 3 above the array
        // needs eleven entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvFansAll, 4);
        sViewsWithIds.put(R.id.llFansGrade, 5);
        sViewsWithIds.put(R.id.tvFansGrade, 6);
        sViewsWithIds.put(R.id.ivFansGrade, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.rvFansFlowRadar, 9);
        sViewsWithIds.put(R.id.vPopupBg, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityFansFlowRadarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 must cover every slot used in the tables above, 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFansFlowRadarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields, 0 for the header and 1 for the empty list, the same
        // numbering onFieldChange uses. The argument order follows the superclass constructor, not
        // the slot numbers; for example, slot 3 is passed before slot 2.
        super(bindingComponent, root, 2
            , (com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) bindings[3]
            , (com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
            );
        // Both includes are marked as contained by this binding, so their rebind requests are
        // handled as part of this binding's pass.
        setContainedBinding(this.includeEmptyList);
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag used while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so a later bind on the same view finds it again.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so both includes get bound without
        // waiting for a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, one above the two include bits. Assigning it
                // also replaces the all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        // Each include keeps its own flags, so each must be invalidated too.
        includeHeader.invalidateAll();
        includeEmptyList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then each include in turn. For example, with
            // flags at 0 but the empty list still pending, the second include check returns true.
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
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner down keeps any observers registered by either include on this
        // binding's lifecycle.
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
        // The cases match the local field numbers passed to the superclass; unknown ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderLayoutIncludeWhiteBgBackGrayBinding IncludeHeader, int fieldId) {
        // Only BR._all, a whole-object change, sets 0x1 and returns true so a rebind is requested;
        // other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
        // The empty list follows the same rule, setting bit 0x2.
        if (fieldId == BR._all) {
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
            // Flags are cleared before the includes run, so a change raised during the pass leaves
            // a new bit and asks for another pass.
            mDirtyFlags = 0;
        }
        // There are no expressions of its own, so the pass is only the two includes' pending
        // bindings, header first.
        executeBindingsOn(includeHeader);
        executeBindingsOn(includeEmptyList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): includeEmptyList
    flag mapping end*/
}
