/*
 * Binds the about-us screen's layout. It wires four click listeners that forward to the ProxyClick
 * methods, and it copies two LiveData strings from the view model into two text views. Setters and
 * LiveData change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock and updates only the views whose bits are set. The
 * included title bar binding is invalidated, given the lifecycle owner and executed together with
 * this one. The bits are 0x1 for the title bar, 0x2 for the version LiveData, 0x4 for the about
 * LiveData, 0x8 for the view model, 0x10 for the click proxy and 0x20 for a full invalidation.
 */
package com.garrilix.ddcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.example.library_mvvm.R;
import com.garrilix.ddcd.BindingIds;

public class ToolAboutUsFragmentBindingImpl extends ToolAboutUsFragmentBinding implements unnamed.ClickListenerImpl.ClickCallback {

    /**
     * Declares that root slot 0 includes the title_bar_white layout, whose binding lands in slot 7
     * of the mapped views array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that are found only by id and have no binding expressions to slots 8 and 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, and invalidateAll in the constructor then replaces this with
     * 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    static {
        // 10 is the total slot count and must equal the count passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
                , new String[] {"title_bar_white"}
                , new int[] {7}
                , new int[] {R.layout.title_bar_white});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.ddcd.R.id.appCompatImageView4, 8);
        sViewsWithIds.put(com.garrilix.ddcd.R.id.shapeLinearLayout2, 9);
    }

    public ToolAboutUsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 10-slot array: slots 0 to 6 hold tagged
        // views, slot 7 the included binding and slots 8 and 9 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolAboutUsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: the title bar (0), the version LiveData (1)
        // and the about LiveData (2). These match the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
                , (com.hjq.shape.layout.ShapeLinearLayout) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                );
        // Makes this binding the container of the included title bar binding.
        setContainedBinding(this.titleBar);
        // Clears the binding tags that mapBindings used to locate these views.
        this.thirdPartySdkLayout.setTag(null);
        this.permissionLayout.setTag(null);
        this.backUserAgreementLayout.setTag(null);
        this.logOutLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.aboutTextView.setTag(null);
        this.versionTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new unnamed.ClickListenerImpl(this, 3);
        mCallback4 = new unnamed.ClickListenerImpl(this, 4);
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        // Runs last, so the first executeBindings sets the listeners and both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. Every mask tested in executeBindings (0x2e, 0x2a,
                // 0x2c, 0x20) contains 0x20, so a full pass refreshes every view.
                mDirtyFlags = 0x20L;
        }
        // Also invalidates the title bar, because its bindings run from this binding's
        // executeBindings through executeBindingsOn.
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
        // The included title bar counts as pending work too, even when this binding has no dirty
        // bits.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.vm == variableId) {
            setViewModel((com.garrilix.ddcd.viewmodel.ToolAboutUsViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setProxyClick((com.garrilix.ddcd.ui.fragment.ToolAboutUsFragment.ProxyClick) variable);
        }
        else {
            // Unknown variable ids leave everything unchanged and return false, so the caller can
            // tell that this layout does not use the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.ddcd.viewmodel.ToolAboutUsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Both text masks, 0x2a and 0x2c, contain 0x8, so a new view model makes the next pass
            // re-read both LiveData objects and re-register their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.ddcd.ui.fragment.ToolAboutUsFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // No mask in executeBindings contains 0x10. The click callbacks read mProxyClick only
            // when a click happens, so no view update depends on this bit.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to setContainedBinding (0) or to updateLiveDataRegistration
        // (1 and 2).
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
            case 1 :
                return onChangeVmSubtitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        // Only a whole-object change marks the binding dirty. Returning true reports the change to
        // the base class.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered as local field 1 for vm.getVersionText(), whose value feeds versionTextView.
     */
    private boolean onChangeVmSubtitleText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSubtitleText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered as local field 2 for vm.getAboutText(), whose value feeds aboutTextView.
     */
    private boolean onChangeVmTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitleText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding's LiveData observers follow the same
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.ddcd.viewmodel.ToolAboutUsViewModel vm = mViewModel;
        java.lang.String vmSubtitleTextGetValue = null;
        java.lang.String vmTitleTextGetValue = null;
        LiveData<java.lang.String> vmSubtitleText = null;
        LiveData<java.lang.String> vmTitleText = null;

        // 0x2e is 0x20, 0x8, 0x4 and 0x2 combined: any full invalidation, view model change or
        // LiveData change needs at least one text.
        if ((dirtyFlags & 0x2eL) != 0) {
                // 0x2a is 0x20, 0x8 and 0x2 combined. For example, a version LiveData change sets
                // only 0x2, so this branch runs and the 0x2c branch below is skipped.
                if ((dirtyFlags & 0x2aL) != 0) {
                        if (vm != null) {
                            // read vm.versionText
                            vmSubtitleText = vm.getVersionText();
                        }
                        // Called even when the LiveData is null, so an observer left on a previous
                        // view model's LiveData is dropped.
                        updateLiveDataRegistration(1, vmSubtitleText);
                        if (vmSubtitleText != null) {
                            // A null view model, null LiveData or unset value leaves the text
                            // null.
                            vmSubtitleTextGetValue = vmSubtitleText.getValue();
                        }
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                        if (vm != null) {
                            // read vm.aboutText
                            vmTitleText = vm.getAboutText();
                        }
                        updateLiveDataRegistration(2, vmTitleText);
                        if (vmTitleText != null) {
                            vmTitleTextGetValue = vmTitleText.getValue();
                        }
                }
        }
        // The listeners never change, so they are set only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            this.thirdPartySdkLayout.setOnClickListener(mCallback1);
            this.permissionLayout.setOnClickListener(mCallback2);
            this.backUserAgreementLayout.setOnClickListener(mCallback3);
            this.logOutLayout.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutTextView, vmTitleTextGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionTextView, vmSubtitleTextGetValue);
        }
        // Runs the title bar's pending bindings in the same pass.
        executeBindingsOn(titleBar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.ddcd.ui.fragment.ToolAboutUsFragment.ProxyClick clickProxy = mProxyClick;
        // Ids 1 to 4 belong to thirdPartySdkLayout, permissionLayout, backUserAgreementLayout and
        // logOutLayout. When no proxy is set, a click does nothing.
        switch (sourceId) {
            case 1: {
                if (clickProxy != null) {
                    clickProxy.toThirdPartySdk();
                }
                break;
            }
            case 2: {
                if (clickProxy != null) {
                    clickProxy.toPermissionDescription();
                }
                break;
            }
            case 3: {
                if (clickProxy != null) {
                    clickProxy.toBackUserAgreement();
                }
                break;
            }
            case 4: {
                if (clickProxy != null) {
                    clickProxy.toLogOut();
                }
                break;
            }
        }
    }
}
