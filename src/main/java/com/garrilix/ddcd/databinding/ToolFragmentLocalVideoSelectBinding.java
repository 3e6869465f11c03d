/*
 * Declares the binding for the tool_fragment_local_video_select layout. It exposes the empty-state
 * layout, the included title bar binding and the video list. It holds a bindable view model and a
 * ProxyClick stored in the field mFragment, and a subclass implements the setters. The static
 * factories use that layout id and end in ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * The non-deprecated ones pass the default component.
 */
package com.garrilix.ddcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.ddcd.R;
import com.garrilix.ddcd.ui.fragment.LocalVideoSelectFragment;
import com.garrilix.ddcd.viewmodel.LocalVideoSelectVideModel;

public abstract class ToolFragmentLocalVideoSelectBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout emptyListLay;

    /**
     * A binding for the included title_bar_white layout, not a plain view.
     */
    @NonNull
    public final TitleBarWhiteBinding titleBar;

    @NonNull
    public final RecyclerView videosRv;

    /**
     * The setViewModel implementation stores values here.
     */
    @Bindable
    protected LocalVideoSelectVideModel mViewModel;

    /**
     * Holds the value given to setProxyClick even though the field is named mFragment. No getter
     * is declared for it.
     */
    @Bindable
    protected LocalVideoSelectFragment.ProxyClick mFragment;

    /**
     * The subclass passes its observed field count and the three views taken from its mapped
     * views.
     */
    protected ToolFragmentLocalVideoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull LinearLayout emptyListLay
        ,@NonNull TitleBarWhiteBinding titleBar
        ,@NonNull RecyclerView videosRv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyListLay = emptyListLay;
        this.titleBar = titleBar;
        this.videosRv = videosRv;
    }

    public abstract void setViewModel(@Nullable LocalVideoSelectVideModel vm);

    public abstract void setProxyClick(@Nullable LocalVideoSelectFragment.ProxyClick proxyClick);

    @NonNull
    public static ToolFragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and with the default binding component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolFragmentLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters.
        return inflateWithParent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentLocalVideoSelectBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Takes an explicit binding component in place of the default one.
        return ViewDataBinding.<ToolFragmentLocalVideoSelectBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_select, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ToolFragmentLocalVideoSelectBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ToolFragmentLocalVideoSelectBinding>inflateInternal(inflater, R.layout.tool_fragment_local_video_select, null, false, component);
    }

    /**
     * The view must be the root of an inflated tool_fragment_local_video_select layout.
     */
    public static ToolFragmentLocalVideoSelectBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentLocalVideoSelectBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (ToolFragmentLocalVideoSelectBinding) ViewDataBinding.<ToolFragmentLocalVideoSelectBinding>bind(component, view, R.layout.tool_fragment_local_video_select);
    }
}
