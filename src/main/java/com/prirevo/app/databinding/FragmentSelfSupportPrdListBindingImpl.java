/*
 * Concrete binding for fragment_self_support_prd_list. One static table maps each id'd view to a
 * slot. mapBindings fills a 12-slot array from the inflated tree, and the private constructor
 * casts those slots into the base-class fields. There are no includes, variables or observed
 * fields. The only state is one dirty bit, set by invalidateAll and cleared by executeBindings,
 * and a binding pass binds nothing beyond clearing it.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.R;

public class FragmentSelfSupportPrdListBindingImpl extends FragmentSelfSupportPrdListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so there is no include table.
        sIncludes = null;
        // Slot indexes must match the bindings[...] casts in the private constructor; for example,
        // slot 10 is the RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llSelfSupportSortType, 1);
        sViewsWithIds.put(R.id.tvSelfSupportSortTypeComposite, 2);
        sViewsWithIds.put(R.id.llSelfSupportSortTypePrice, 3);
        sViewsWithIds.put(R.id.tvSelfSupportSortTypePrice, 4);
        sViewsWithIds.put(R.id.ivSelfSupportSortTypePrice, 5);
        sViewsWithIds.put(R.id.llSelfSupportSortTypeSale, 6);
        sViewsWithIds.put(R.id.tvSelfSupportSortTypeSale, 7);
        sViewsWithIds.put(R.id.ivSelfSupportSortTypeSale, 8);
        sViewsWithIds.put(R.id.mRefreshLayout, 9);
        sViewsWithIds.put(R.id.rvPrdSelfSupportList, 10);
        sViewsWithIds.put(R.id.ivScrollTop, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSelfSupportPrdListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: slot 0 for the root plus 11 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSelfSupportPrdListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, so the base class registers nothing that could call
        // onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the untagged root layout.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only bit, so hasPendingBindings returns true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; the pass only resets the dirty bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
