/*
 * Declares the typed view holder for the tool_fragment_sound layout and exposes a translucent
 * frame, a MagicIndicator and a ViewPager2 as public fields. The static inflate and bind methods
 * create an instance or attach one to an existing view. Implementations receive a view model and a
 * click proxy through the abstract setters.
 */
package com.garrilix.ddcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.ddcd.R;
import com.garrilix.ddcd.ui.fragment.ToolSoundFragment;
import com.garrilix.ddcd.viewmodel.ToolSoundViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentSoundBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpNews;

  /**
   * The three views arrive already cast from the mapped bindings array and are stored as given.
   */
  protected ToolFragmentSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, MagicIndicator magicIndicator, ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.magicIndicator = magicIndicator;
    this.vpNews = vpNews;
  }

  public abstract void setViewModel(@Nullable ToolSoundViewModel viewModel);

  public abstract void setFragment(@Nullable ToolSoundFragment.ClickProxy fragment);

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the layout is added to
   * root.
   */
  @NonNull
  public static ToolFragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts an explicit component in place of the default one.
   */
  @Deprecated
  @NonNull
  public static ToolFragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_sound, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout params that depend on a parent are
   * not applied to the root.
   */
  @NonNull
  public static ToolFragmentSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_sound, null, false, component);
  }

  /**
   * The view must be the root of an inflated tool_fragment_sound layout.
   */
  public static ToolFragmentSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentSoundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentSoundBinding)bind(component, view, R.layout.tool_fragment_sound);
  }
}
