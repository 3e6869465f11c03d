/*
 * Builds the concrete binding for the bind-account dialog by walking the inflated tree once. The
 * public constructor has mapBindings fill a six-slot array, with the root at 0 and the views of
 * sViewsWithIds at 1 to 5. The private constructor casts those slots into the base fields. The
 * only state is bit 0 of mDirtyFlags, guarded by this: invalidateAll sets it and executeBindings
 * clears it.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds no variables and no listeners, so every pass only clears the dirty flags.
 */
public class DialogWithdrawBindPayBindingImpl extends DialogWithdrawBindPayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each value is a bindings[] index; it must match its cast in the private constructor and stay
     * below 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. These views have an id but no expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.common.withdraw.R.id.ivIcon, 1);
        sViewsWithIds.put(com.common.withdraw.R.id.tvTitle, 2);
        sViewsWithIds.put(com.common.withdraw.R.id.tvContent, 3);
        sViewsWithIds.put(com.common.withdraw.R.id.btnCancel, 4);
        sViewsWithIds.put(com.common.withdraw.R.id.btnConfirm, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogWithdrawBindPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one slot for the root plus one for each of the five views with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawBindPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag string that the mapper matched before building this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Rejects every id, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
