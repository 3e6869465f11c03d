/*
 * Binds dialog_game_task: tab text colours from type, the error line's visibility from the state's
 * status, and three click listeners. Each setter writes a field, ORs a bit into mDirtyFlags under
 * the instance lock and requests a rebind. executeBindings later takes and clears the flags and
 * updates only the views whose bits are set. The click callback reads mTabSelector and mProxy at
 * click time, so those two need no rebind. The constructor maps the views, clears their tags and
 * creates the listeners, then calls invalidateAll so the first pass sets every view.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BR;

import unnamed.ClickListenerImpl;

/**
 * Colours the tab matching type, shows the error line while the state is an error, and sends the
 * three clicks to the tab selector and the proxy current at click time.
 */
public class DialogGameTaskBindingImpl extends DialogGameTaskBinding implements ClickListenerImpl.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are the tagged, bound views; the list and its refresh layout have only ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.answer.R.id.refreshLayout, 4);
        sViewsWithIds.put(com.garrilix.answer.R.id.taskRecycler, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public DialogGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into six slots: 0 is the root, 1 to 3 are the tagged
        // text views, and 4 and 5 are the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable fields are tracked; this is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the build-time tags after mapping frees them; setRootTag then stores this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        this.tvTabOne.setTag(null);
        this.tvTabTwo.setTag(null);
        this.tvTaskError.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 1);
        mCallback2 = new ClickListenerImpl(this, 2);
        mCallback3 = new ClickListenerImpl(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, leaving only the all-views bit
                // 0x20. Every mask in executeBindings includes that bit, so one pass refreshes
                // everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has marked work that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown variable id, so the caller can tell it wasn't applied. A
        // value of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.proxy == variableId) {
            setProxy((com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog) variable);
        }
        else if (BR.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (BR.tabSelector == variableId) {
            setTabSelector((com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSelector) variable);
        }
        else if (BR.state == variableId) {
            setState((com.garrilix.common.network.ResultState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProxy(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog Proxy) {
        this.mProxy = Proxy;
        // Read at click time only, so no expression depends on 0x1.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.proxy);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel) {
        // No flag is raised and no rebind is requested, because nothing in executeBindings reads
        // this value.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setTabSelector(@Nullable com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSelector TabSelector) {
        this.mTabSelector = TabSelector;
        synchronized(this) {
            // Bit 0x8 is in no mask in executeBindings; the selector is read only when a tab is
            // clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.tabSelector);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable com.garrilix.common.network.ResultState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.state);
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
            // Flags are taken and cleared under the lock. A setter that runs during this pass
            // marks a fresh bit and schedules another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer type = mType;
        com.garrilix.common.network.ResultState state = mState;
        int typeInt1TabColor = 0;
        int typeInt2TabColor = 0;
        int stateErrorVisibility = 0;

        // 0x22: type (0x2) or invalidateAll (0x20).
        if ((dirtyFlags & 0x22L) != 0) {
                // safeUnbox turns null into 0. Example: type 1 gives tab one the accent and tab
                // two the light colour, type 2 does the reverse, and null or 3 leaves both light.
                int androidxDatabindingViewDataBindingSafeUnboxType = androidx.databinding.ViewDataBinding.safeUnbox(type);
                typeInt1TabColor = ((androidxDatabindingViewDataBindingSafeUnboxType) == (1)) ? (getColorFromResource(tvTabOne, com.garrilix.answer.R.color.answer_accent)) : (getColorFromResource(tvTabOne, com.garrilix.answer.R.color.answer_text_light));
                typeInt2TabColor = ((androidxDatabindingViewDataBindingSafeUnboxType) == (2)) ? (getColorFromResource(tvTabTwo, com.garrilix.answer.R.color.answer_accent)) : (getColorFromResource(tvTabTwo, com.garrilix.answer.R.color.answer_text_light));
        }
        // 0x30: state (0x10) or invalidateAll (0x20).
        if ((dirtyFlags & 0x30L) != 0) {
                com.garrilix.common.network.Status stateStatus = null;
                if (state != null) {
                    // read state.status
                    stateStatus = state.getStatus();
                }
                // A null state gives a null status, which is not ERROR, so the line is GONE. It
                // shows only for Status.ERROR.
                stateErrorVisibility = ((stateStatus) == (com.garrilix.common.network.Status.ERROR)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.tvTabOne.setTextColor(typeInt1TabColor);
            this.tvTabTwo.setTextColor(typeInt2TabColor);
        }
        // Listeners are attached only on a full pass, and the constructor's invalidateAll
        // guarantees one.
        if ((dirtyFlags & 0x20L) != 0) {
            this.tvTabOne.setOnClickListener(mCallback1);
            this.tvTabTwo.setOnClickListener(mCallback2);
            this.tvTaskError.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.tvTaskError.setVisibility(stateErrorVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 1 and 2 pick a tab, 3 retries the load. With nothing set, a click does nothing.
        switch(sourceId) {
            case 1: {
                com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSelector tabSelector = mTabSelector;
                if ((tabSelector) != (null)) {
                    tabSelector.selectTypeOne();
                }
                break;
            }
            case 2: {
                com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog.TabSelector tabSelector = mTabSelector;
                if ((tabSelector) != (null)) {
                    tabSelector.selectTypeTwo();
                }
                break;
            }
            case 3: {
                com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog proxy = mProxy;
                if ((proxy) != (null)) {
                    proxy.retry();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): proxy
        flag 1 (0x2L): type
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): tabSelector
        flag 4 (0x10L): state
        flag 5 (0x20L): null
    flag mapping end*/
}
