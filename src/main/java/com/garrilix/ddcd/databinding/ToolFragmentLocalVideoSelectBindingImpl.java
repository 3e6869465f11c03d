/*
 * Binds the local-video selection layout to a view model and a click proxy. It locates the root,
 * an included white title bar, a video list, an empty-list container and a text view. Setters and
 * observed changes set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, applies only the affected view updates, and then runs the title bar's own
 * bindings. The text view is enabled while the view model's selected index is zero or more, and
 * clicking it forwards to the proxy's saveSelectedVideo.
 */
package com.garrilix.ddcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.ddcd.BR;

import unnamed.ClickListenerImpl;

public class ToolFragmentLocalVideoSelectBindingImpl extends ToolFragmentLocalVideoSelectBinding implements ClickListenerImpl.ClickCallback {

    /**
     * Describes the included layout: slot 0, the root, contains title_bar_white, and that binding
     * is stored in slot 2 of the five-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expressions to their slots: the video list goes to 3
     * and the empty-list container to 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {2},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.ddcd.R.id.videosRv, 3);
        sViewsWithIds.put(com.garrilix.ddcd.R.id.emptyListLay, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Fills a five-slot array with the layout's views and included binding using the two static
     * tables, then hands the array to the private constructor.
     */
    public ToolFragmentLocalVideoSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentLocalVideoSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observed local fields: 0 is the title bar binding and 1 is the
        // selected-index LiveData, the same numbers onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Ties the included title bar binding to this one, so its rebind requests and pending work
        // are handled together with this binding's.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked this view for lookup during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit, so the
        // first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of the 0x16 mask in executeBindings, so a full rebind reads the
                // selected index again and reattaches the click listener.
                mDirtyFlags = 0x10L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included title bar also counts, because executeBindings runs
        // it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.ddcd.viewmodel.LocalVideoSelectVideModel) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((com.garrilix.ddcd.ui.fragment.LocalVideoSelectFragment.ProxyClick) variable);
        }
        else {
            // Unknown ids leave this binding untouched and return false, so the caller can tell
            // the variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.ddcd.viewmodel.LocalVideoSelectVideModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read vm.getSelectedIndex() and move the LiveData
            // observation to the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.ddcd.ui.fragment.LocalVideoSelectFragment.ProxyClick Click) {
        // The proxy is stored in mFragment. executeBindings has no branch for bit 0x8 because the
        // proxy is read only when a click arrives, so a new proxy takes effect on the next click.
        this.mFragment = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a rebind is needed; any other local field id gives
        // false and no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 1 :
                return onChangeUiStateLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiStateLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> UiStateLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies inside the 0x16 mask, so a new selected-index value
                    // re-evaluates the text view's enabled state on the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean java8AndLaterVersionUiStateLiveDataGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxUiStateLiveGetValue = 0;
        com.garrilix.ddcd.viewmodel.LocalVideoSelectVideModel vm = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> UiStateLiveData1 = null;
        java.lang.Integer uiStateLiveGetValue = null;

        // 0x16 combines the selected-index bit (0x2), the view-model bit (0x4) and the full-rebind
        // bit (0x10); any one of them recomputes the enabled state.
        if ((dirtyFlags & 0x16L) != 0) {



                if (vm != null) {
                    // read vm.getSelectedIndex()
                    UiStateLiveData1 = vm.getSelectedIndex();
                }
                // Points slot 1 at the current LiveData, or drops the observation when vm is null,
                // so only the current model's index reaches onChangeUiStateLiveData.
                updateLiveDataRegistration(1, UiStateLiveData1);


                // If the LiveData or its value is null, uiStateLiveGetValue stays null and
                // safeUnbox yields 0, which enables the view. For example, an index of 2 or null
                // enables it, while -1 disables it.
                if (UiStateLiveData1 != null) {
                    // read vm.getSelectedIndex().getValue()
                    uiStateLiveGetValue = UiStateLiveData1.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getSelectedIndex().getValue())
                androidxDatabindingViewDataBindingSafeUnboxUiStateLiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(uiStateLiveGetValue);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.getSelectedIndex().getValue()) >= 0
                java8AndLaterVersionUiStateLiveDataGetValue = (androidxDatabindingViewDataBindingSafeUnboxUiStateLiveGetValue) >= (0);
            if((dirtyFlags & 0x16L) != 0) {
                if(java8AndLaterVersionUiStateLiveDataGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.mboundView1.setEnabled(java8AndLaterVersionUiStateLiveDataGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is attached only on a full rebind, since the callback object is final
            // and never changes.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        // Applies the title bar's pending bindings after this layout's own updates.
        executeBindingsOn(titleBar);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.garrilix.ddcd.ui.fragment.LocalVideoSelectFragment.ProxyClick fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // With no proxy set the click is ignored. sourceId is not checked because only callback 1
        // exists.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.saveSelectedVideo();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): vm.getSelectedIndex()
        flag 2 (0x4L): vm
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(vm.getSelectedIndex().getValue()) < 0
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(vm.getSelectedIndex().getValue()) >= 0
    flag mapping end*/
}
