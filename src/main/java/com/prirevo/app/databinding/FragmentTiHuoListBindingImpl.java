/*
 * Binds a list fragment's views and one include, the empty-data layout, and keeps the include
 * refreshed. The public constructor lets mapBindings fill a 15-slot array. The private constructor
 * passes the slots to the base class, links the include as a contained binding, clears the lookup
 * tags and queues a first pass. After that, invalidateAll or a whole-object change from the
 * include sets bits in mDirtyFlags, and executeBindings clears them and flushes the include. No
 * variables exist, so no view values are set here.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.BR;
import com.prirevo.app.R;

public class FragmentTiHuoListBindingImpl extends FragmentTiHuoListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 slots: index 0 is the root, then the bound views, the includes and the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The include is a child of the view in slot 1 and its binding is stored in slot 2. Slot 0
        // is the root.
        sIncludes.setIncludes(1, 
            new String[] {"include_layout_empty_data_list"},
            new int[] {2},
            new int[] {R.layout.include_layout_empty_data_list});
        // The ids take slots 3 to 14, so the layout uses 15 slots in total. A new id needs the
        // next slot and a larger count in the constructor.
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
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The FrameLayout has no id and is held because slot 1 parents the empty-list include.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentTiHuoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must equal the size given to IncludedLayouts. mapBindings returns the views of one
        // pass over the tree in slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTiHuoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the include handled as case 0 in
        // onFieldChange. Casts read slots by position, so the order must match the base
        // constructor.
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
        // As a contained binding, the include forwards its rebind requests here.
        setContainedBinding(this.includeEmptyList);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Removes the binding tag that mapBindings used to find this view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The all-ones initializer has already run, and this narrows the flags to 0x2L and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means the whole binding. The include is invalidated on its own line
                // below.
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
        // Pending work inside the include also counts, even when this binding's flags are zero.
        if (includeEmptyList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes with the same lifecycle owner as this binding.
        includeEmptyList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the include, is observed. Anything else reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmptyList((com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmptyList(com.prirevo.app.databinding.IncludeLayoutEmptyDataListBinding IncludeEmptyList, int fieldId) {
        // A whole-object change sets bit 0x1 and returns true to request a rebind. A single-field
        // change returns false.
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
        // Clearing before the include runs lets a change made during the pass set new bits instead
        // of being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeEmptyList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmptyList
        flag 1 (0x2L): null
    flag mapping end*/
}
