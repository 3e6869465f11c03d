/*
 * Binds the local video preview screen. A frame layout and two image views get click listeners
 * that forward to ClickProxy to start playback, stop playback or finish. The view model's playing
 * LiveData switches visibility: when playing, mboundView2 shows and mboundView1 and mboundView3
 * are hidden, and the reverse when not playing. Setters and the LiveData callback OR bits into
 * mDirtyFlags, and executeBindings takes and clears them under the lock. The bits are 0x1 for the
 * playing LiveData, 0x2 for the view model, 0x4 for the click proxy and 0x8 for a full
 * invalidation.
 */
package com.garrilix.ddcd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.garrilix.ddcd.R;
import com.garrilix.ddcd.BindingIds;

public class ToolFragmentLocalVideoPreviewBindingImpl extends ToolFragmentLocalVideoPreviewBinding implements unnamed.ClickListenerImpl.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    static {
        // This layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The surface view has no binding expressions and is found by id into slot 5.
        sViewsWithIds.put(R.id.videoSurfaceView, 5);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ToolFragmentLocalVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 to 4 are tagged views and 5 is the surface view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolFragmentLocalVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the playing LiveData, registered as local field 0.
        super(bindingComponent, root, 1
            , (android.view.SurfaceView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        mCallback3 = new unnamed.ClickListenerImpl(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of the 0xb mask, so a full invalidation re-reads playing and also
                // sets the listeners.
                mDirtyFlags = 0x8L;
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
        // Returns false for any variable id other than vm or click.
        boolean variableSet = true;
        if (BindingIds.vm == variableId) {
            setViewModel((com.garrilix.ddcd.viewmodel.LocalVideoPreviewViewModel) variable);
        }
        else if (BindingIds.click == variableId) {
            setProxyClick((com.garrilix.ddcd.ui.fragment.LocalVideoPreviewFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.ddcd.viewmodel.LocalVideoPreviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Within 0xb, so the next pass re-reads vm.getPlaying() and moves the observer to the
            // new LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.ddcd.ui.fragment.LocalVideoPreviewFragment.ClickProxy ProxyClick) {
        this.proxyClick = ProxyClick;
        synchronized(this) {
            // No mask in executeBindings contains 0x4, because the callbacks read proxyClick only
            // when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPlaying, int fieldId) {
        // Only a whole-object change of the LiveData marks bit 0x1. Any other field id is ignored.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmPlayingViewINVISIBLEViewVISIBLE = 0;
        int vmPlayingViewVISIBLEViewINVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmPlayingGetValue = false;
        com.garrilix.ddcd.viewmodel.LocalVideoPreviewViewModel vm = viewModel;
        LiveData<java.lang.Boolean> vmPlaying = null;
        java.lang.Boolean vmPlayingGetValueJavaLangObjectNull = null;

        // 0xb is 0x8, 0x2 and 0x1 combined: a full invalidation, a new view model or a new playing
        // value.
        if ((dirtyFlags & 0xbL) != 0) {
                if (vm != null) {
                    // read vm.playing
                    vmPlaying = vm.getPlaying();
                }
                // Passing null drops any observer on a previous LiveData.
                updateLiveDataRegistration(0, vmPlaying);

                if (vmPlaying != null) {
                    // read vm.playing.getValue()
                    vmPlayingGetValueJavaLangObjectNull = vmPlaying.getValue();
                }
            // safeUnbox turns a null Boolean into false, so a missing view model or unset value
            // counts as not playing. Then mboundView1 and mboundView3 are VISIBLE and mboundView2
            // is INVISIBLE.
            androidxDatabindingViewDataBindingSafeUnboxVmPlayingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmPlayingGetValueJavaLangObjectNull);
            if((dirtyFlags & 0xbL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmPlayingGetValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // playing ? View.VISIBLE : View.INVISIBLE
            vmPlayingViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmPlayingGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            // playing ? View.INVISIBLE : View.VISIBLE
            vmPlayingViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmPlayingGetValue) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // The listeners never change, so they are set only on a full invalidation: mboundView1 is
        // source 1, mboundView2 is source 2 and mboundView4 is source 3.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // For example, with playing true, mboundView1 and mboundView3 get INVISIBLE and
            // mboundView2 gets VISIBLE.
            this.mboundView1.setVisibility(vmPlayingViewINVISIBLEViewVISIBLE);
            this.mboundView2.setVisibility(vmPlayingViewVISIBLEViewINVISIBLE);
            this.mboundView3.setVisibility(vmPlayingViewINVISIBLEViewVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garrilix.ddcd.ui.fragment.LocalVideoPreviewFragment.ClickProxy clickProxy = proxyClick;
        // Source 1 asks the proxy to start playback, 2 to stop it and 3 to finish. When no proxy
        // is set, a click does nothing.
        switch (sourceId) {
            case 1: {
                if (clickProxy != null) {
                    clickProxy.onPlaybackToggle(true);
                }
                break;
            }
            case 2: {
                if (clickProxy != null) {
                    clickProxy.onPlaybackToggle(false);
                }
                break;
            }
            case 3: {
                if (clickProxy != null) {
                    clickProxy.finishActivity();
                }
                break;
            }
        }
    }
}
