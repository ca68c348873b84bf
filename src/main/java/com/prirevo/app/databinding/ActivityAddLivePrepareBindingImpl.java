/*
 * Binds the activity_add_live_prepare layout. It locates the root ConstraintLayout, the included
 * back-header binding and nine views with ids, then passes them to the abstract binding in its
 * argument order. The back header is the only observed field. Invalidation, pending checks,
 * lifecycle owners and binding execution are forwarded to it, and a long dirty mask tracks whether
 * this binding still has work to run.
 */
package com.prirevo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirevo.app.BR;

public class ActivityAddLivePrepareBindingImpl extends ActivityAddLivePrepareBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: slot 0 is the root, slot 1 the included header, and slots 2 to 10 the
        // views mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The layout at slot 0 includes header_back_white_include_no_bg, whose binding is placed
        // in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"header_back_white_include_no_bg"},
            new int[] {1},
            new int[] {com.prirevo.app.R.layout.header_back_white_include_no_bg});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot that mapBindings fills with that view. The constructor must
        // cast each slot to the matching field's type.
        sViewsWithIds.put(com.prirevo.app.R.id.bgAddLivePrepare, 2);
        sViewsWithIds.put(com.prirevo.app.R.id.clPrepareRoomTheme, 3);
        sViewsWithIds.put(com.prirevo.app.R.id.etRoomTheme, 4);
        sViewsWithIds.put(com.prirevo.app.R.id.ivLiveCover, 5);
        sViewsWithIds.put(com.prirevo.app.R.id.tvChooseCover, 6);
        sViewsWithIds.put(com.prirevo.app.R.id.tvLivePrepareTime, 7);
        sViewsWithIds.put(com.prirevo.app.R.id.titleLivePrepareTime, 8);
        sViewsWithIds.put(com.prirevo.app.R.id.ivLivePrepareTime, 9);
        sViewsWithIds.put(com.prirevo.app.R.id.tvAddLivePrepare, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddLivePrepareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAddLivePrepareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field order, not slot order. For example, ivLivePrepareTime takes
        // slot 9, titleLivePrepareTime slot 8, tvChooseCover slot 6 and tvLivePrepareTime slot 7.
        // The leading 1 is the count of observed fields.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.prirevo.app.databinding.HeaderBackWhiteIncludeNoBgBinding) bindings[1]
            , (com.prirevo.app.view.YLCircleGifImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[6]
            , (com.calrolix.lib.base.view.NoPaddingTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers includeBack so its changes call onFieldChange with local field id 0.
        setContainedBinding(includeBack);
        // Stores this binding on the root view, so a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 for a full invalidation, then cascades to the header before a
                // rebind is requested.
                mDirtyFlags = 0x2L;
        }
        includeBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the header counts as pending here, even when this binding's own mask
        // is 0.
        if (includeBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
          // Returns true for any id without storing the value.
          return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so its observers follow the same lifecycle.
        includeBack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _internalCallbackObject, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBack((com.prirevo.app.databinding.HeaderBackWhiteIncludeNoBgBinding) _internalCallbackObject, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBack(com.prirevo.app.databinding.HeaderBackWhiteIncludeNoBgBinding IncludeBack, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only a whole-object change of the header (BR._all) sets bit 0x1. Any
                        // other field id returns false and leaves the mask unchanged.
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
            // Clearing the mask first means changes raised while the header executes remain
            // pending for the next pass.
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own, so executing the header's bindings is all
        // the work done here.
        executeBindingsOn(includeBack);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBack
        flag 1 (0x2L): null
    flag mapping end*/
}
