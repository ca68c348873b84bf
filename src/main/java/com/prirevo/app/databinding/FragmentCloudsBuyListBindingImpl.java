/*
 * Builds the concrete binding for fragment_clouds_buy_list. The constructor maps 15 slots from the
 * view tree in one pass, fills the parent's fields, clears the tags used for that lookup and links
 * the empty-list include as a contained binding. executeBindings sets nothing on this layout's own
 * views. Dirty tracking only decides when to run the include's bindings. Bit 0 is set when the
 * include reports a change to all its properties, and bit 1 is set by a full invalidation.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.BR;
import com.prirevo.app.R;

public class FragmentCloudsBuyListBindingImpl extends FragmentCloudsBuyListBinding  {

    /**
     * Says that the include sitting inside the slot 1 frame is stored at slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {2},
            new int[] {com.prirevo.app.R.layout.include_layout_empty_data_list});
        // Views found by their id go to slots 3 through 14. For example, rvList is at slot 13.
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
    /**
     * These are the root at slot 0 and the include's container at slot 1. They are kept only so
     * their tags can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentCloudsBuyListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[15], in which slot 2 is a binding rather than a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCloudsBuyListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, the empty-list include, which onFieldChange
        // handles as id 0. The slot indices must match sViewsWithIds.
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
        // Links the include so its rebind requests go through this binding.
        setContainedBinding(this.includeEmptyList);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a later bind on that view can return it.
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
        // The include's own pending work also counts as pending for this binding.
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

    /**
     * Only local field 0 exists. Any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
        // Only BR._all sets bit 0. Other field ids return false.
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
            // The flags are cleared before the include runs, so a change raised during its rebind
            // is kept as a new bit.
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
