/*
 * Wires the user screen's log-out text to whatever handler is current at the moment of the click.
 * The constructor maps five views, creates one click listener with source id 1 and queues a full
 * pass. The first executeBindings sees flag 0x4 and attaches that listener. Later setClick calls
 * only store the handler and queue a pass that changes no view, because _internalCallbackOnClick
 * reads mClick when the click happens and calls logOut on it.
 */
package com.garrilix.ddcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.ddcd.BindingIds;

/**
 * Attaches the log-out listener once; a click goes to the handler set at that time. The view
 * model is kept but no expression reads it.
 */
public class ToolFragmentUserBindingImpl extends ToolFragmentUserBinding implements unnamed.ClickListenerImpl.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, 1 the tagged log-out text; 2 to 4 are found by id only.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.ddcd.R.id.flTranslucent, 2);
        sViewsWithIds.put(com.garrilix.ddcd.R.id.ivHead, 3);
        sViewsWithIds.put(com.garrilix.ddcd.R.id.rvUser, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ToolFragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 must cover the highest slot index in use, which is 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag that mapBindings used to find this view.
        this.tvLogOut.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, and it is the one flag executeBindings tests, so a full
                // invalidation attaches the listener again.
                mDirtyFlags = 0x4L;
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
        if (BindingIds.vm == variableId) {
            setViewModel((com.garrilix.ddcd.viewmodel.ToolUserViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setClick((com.garrilix.ddcd.ui.fragment.ToolUserFragment.LogOutHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.ddcd.viewmodel.ToolUserViewModel ViewModel) {
        // No dirty flag is set and no notifyPropertyChanged is called here, so observers of the
        // binding's vm property are not told of the change.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setClick(@Nullable com.garrilix.ddcd.ui.fragment.ToolUserFragment.LogOutHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x2 is in no mask: the handler is read when the click happens.
            mDirtyFlags |= 0x2L;
        }
        // Tells the callbacks registered on this binding that the click property changed.
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after only setClick, dirtyFlags is 0x2, and 0x2 & 0x4 is 0, so the listener is
        // not set again. After invalidateAll it is 0x4, and the listener is attached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvLogOut.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.ddcd.ui.fragment.ToolUserFragment.LogOutHandler click = mClick;
        // With no handler set, a click does nothing.
        if (click != null) {
            // This runs inside the view's onClick, so logOut runs on the thread that dispatches
            // the click.
            click.logOut();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
