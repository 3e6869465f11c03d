/*
 * Declares the typed view holder for the tool_fragment_main layout. Subclasses receive the mapped
 * views through the constructor and six of them are exposed as public fields. The static inflate
 * and bind methods create an instance for that layout or attach one to an existing view. A view
 * model and a click proxy are supplied through the abstract setters, and the proxy is held in
 * mFragment for click handling.
 */
package com.garrilix.ddcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.ddcd.R;
import com.garrilix.ddcd.ui.fragment.ToolMainFragment;
import com.garrilix.ddcd.viewmodel.ToolMainViewModel;

public abstract class ToolFragmentMainBinding extends ViewDataBinding {
  /**
   * The implementation reads this each time a click is dispatched; while it is null, clicks do
   * nothing.
   */
  @Bindable
  protected ToolMainFragment.ClickProxy mFragment;

  @NonNull
  public final AppCompatImageView ivLocalVideo;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final ShapeLinearLayout tabSelection;

  @NonNull
  public final ShapeTextView tvFirst;

  @NonNull
  public final ShapeTextView tvSecond;

  protected ToolFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, AppCompatImageView ivLocalVideo,
      AppCompatImageView appCompatImageView3,
      FrameLayout flTranslucent, LinearLayoutCompat linearLayoutCompat2, RecyclerView rvVideo,
      ShapeLinearLayout tabSelection, TextView textView8, ShapeTextView tvFirst,
      ShapeTextView tvSecond) {
    // _localFieldCount is the number of observable fields the subclass will register with the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocalVideo = ivLocalVideo;
    this.flTranslucent = flTranslucent;
    this.rvVideo = rvVideo;
    this.tabSelection = tabSelection;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);

  public abstract void setFragment(@Nullable ToolMainFragment.ClickProxy fragment);

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the inflated layout is
   * added to root.
   */
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but the caller passes a component instead of using the
   * default.
   */
  @Deprecated
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMainBinding>inflateInternal(inflater, R.layout.tool_fragment_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout params that depend on a parent are
   * not applied to the root.
   */
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMainBinding>inflateInternal(inflater, R.layout.tool_fragment_main, null, false, component);
  }

  /**
   * The view must be the root of an already inflated tool_fragment_main layout.
   */
  public static ToolFragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentMainBinding)bind(component, view, R.layout.tool_fragment_main);
  }
}
