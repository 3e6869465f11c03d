/*
 * Declares the binding for the tool_fragment_local_video_preview layout. It exposes the surface
 * view and holds the bindable view model and click proxy, and a subclass supplies the setters.
 * Every static factory uses that layout id and ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The non-deprecated ones pass DataBindingUtil's default component.
 */
package com.garrilix.ddcd.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ddcd.R;
import com.garrilix.ddcd.ui.fragment.LocalVideoPreviewFragment;
import com.garrilix.ddcd.viewmodel.LocalVideoPreviewViewModel;

public abstract class ToolFragmentLocalVideoPreviewBinding extends ViewDataBinding {

    @NonNull
    public final SurfaceView videoSurfaceView;

    /**
     * Written by the subclass's setViewModel, which also marks the binding dirty. The getter below
     * only returns it.
     */
    @Bindable
    protected LocalVideoPreviewViewModel viewModel;

    /**
     * Written by the subclass's setProxyClick. The subclass's click callbacks read it when a click
     * happens.
     */
    @Bindable
    protected LocalVideoPreviewFragment.ClickProxy proxyClick;

    /**
     * _localFieldCount is the number of observed fields chosen by the subclass, and the surface
     * view is already taken from the mapped views.
     */
    protected ToolFragmentLocalVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull SurfaceView videoSurfaceView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoSurfaceView = videoSurfaceView;
    }

    public abstract void setViewModel(@Nullable LocalVideoPreviewViewModel vm);

    @Nullable
    public LocalVideoPreviewViewModel getViewModel() { return viewModel; }

    @Nullable
    public LocalVideoPreviewFragment.ClickProxy getProxyClick() { return proxyClick; }

    public abstract void setProxyClick(@Nullable LocalVideoPreviewFragment.ClickProxy proxyClick);

    @NonNull
    public static ToolFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view is not attached.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentLocalVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters for the inflated view.
        return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentLocalVideoPreviewBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Takes an explicit binding component in place of the default one.
        return ViewDataBinding.<ToolFragmentLocalVideoPreviewBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_preview, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ToolFragmentLocalVideoPreviewBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ToolFragmentLocalVideoPreviewBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_preview, null, false, component);
    }

    /**
     * The view must be the root of an inflated tool_fragment_local_video_preview layout.
     */
    public static ToolFragmentLocalVideoPreviewBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentLocalVideoPreviewBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (ToolFragmentLocalVideoPreviewBinding) ViewDataBinding.<ToolFragmentLocalVideoPreviewBinding>bind(component, view, R.layout.tool_fragment_local_video_preview);
    }
}
