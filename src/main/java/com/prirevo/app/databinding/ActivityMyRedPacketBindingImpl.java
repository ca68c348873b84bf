/*
 * Builds the red packet binding from a 6-slot view array and ties the included header binding's
 * refresh cycle to its own. Here the header sits inside an inner LinearLayout rather than directly
 * under the root FrameLayout. Slot 0 is the root, slot 1 the inner LinearLayout, slot 2 the
 * header, and slots 3 to 5 the views found by id. Dirty tracking uses mDirtyFlags under this
 * object's lock: flag 0x1L records a whole-object change in the header, and flag 0x2L records a
 * full invalidation.
 */
package com.prirevo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prirevo.app.BR;

public class ActivityMyRedPacketBindingImpl extends ActivityMyRedPacketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 6 slots: root, inner LinearLayout, header, and three views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Parent index 1 is the inner LinearLayout kept as mboundView1, and the header's binding
        // is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"header_layout_include_trans_bg_back_white"},
            new int[] {2},
            new int[] {com.prirevo.app.R.layout.header_layout_include_trans_bg_back_white});
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.bbs_home_tab_type maps to slot 3, which the constructor passes first,
        // as the tab layout.
        sViewsWithIds.put(com.prirevo.app.R.id.bbs_home_tab_type, 3);
        sViewsWithIds.put(com.prirevo.app.R.id.viewPager, 4);
        sViewsWithIds.put(com.prirevo.app.R.id.tvRedPacketAmount, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityMyRedPacketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMyRedPacketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the header's local field id 0; slots are read in the parent's parameter
        // order (3, 2, 5, 4).
        super(bindingComponent, root, 1
            , (com.flyco.tablayout.SlidingTabLayout) bindings[3]
            , (com.prirevo.app.databinding.HeaderLayoutIncludeTransBgBackWhiteBinding) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.calrolix.lib.base.view.CanScrollViewPager) bindings[4]
            );
        // Registration routes the header's changes to onFieldChange and lets executeBindings drive
        // it.
        setContainedBinding(this.includeHeader);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The inner LinearLayout has no id entry, so it is kept privately. Its tag is cleared just
        // as the root's is.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x2L is set, overwriting the all-ones start; then the header is
                // invalidated and a pass is scheduled.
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
        // Pending header work counts here too, because executeBindings runs it.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; any id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both bindings are given the same lifecycle owner.
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((com.prirevo.app.databinding.HeaderLayoutIncludeTransBgBackWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(com.prirevo.app.databinding.HeaderLayoutIncludeTransBgBackWhiteBinding IncludeHeader, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets flag 0x1L and returns true; any other header field id returns
            // false without marking anything.
            case BR._all: {
                synchronized(this) {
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
            // Clearing before the header runs means a change flagged during the run keeps the
            // flags nonzero, so another pass follows.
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
