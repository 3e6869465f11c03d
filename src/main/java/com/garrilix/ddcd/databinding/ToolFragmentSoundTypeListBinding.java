/*
 * Declares the typed view holder for the tool_fragment_sound_type_list layout and exposes a
 * SmartRefreshLayout and the sound RecyclerView as public fields. The static inflate and bind
 * methods create an instance or attach one to an existing view. Only a view model can be supplied,
 * through the abstract setViewModel.
 */
package com.garrilix.ddcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.ddcd.R;
import com.garrilix.ddcd.viewmodel.SoundTypeListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentSoundTypeListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSound;

  /**
   * Both views arrive already cast from the mapped bindings array and are stored as given.
   */
  protected ToolFragmentSoundTypeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvSound = rvSound;
  }

  public abstract void setViewModel(@Nullable SoundTypeListViewModel viewModel);

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the layout is added to
   * root.
   */
  @NonNull
  public static ToolFragmentSoundTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts an explicit component in place of the default one.
   */
  @Deprecated
  @NonNull
  public static ToolFragmentSoundTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentSoundTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_sound_type_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout params that depend on a parent are
   * not applied to the root.
   */
  @NonNull
  public static ToolFragmentSoundTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentSoundTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentSoundTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_sound_type_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated tool_fragment_sound_type_list layout.
   */
  public static ToolFragmentSoundTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentSoundTypeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentSoundTypeListBinding)bind(component, view, R.layout.tool_fragment_sound_type_list);
  }
}
