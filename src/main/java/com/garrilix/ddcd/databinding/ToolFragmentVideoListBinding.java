/*
 * Declares the pager and the back button of the video list screen and the ways to get them. The
 * two-argument and one-argument inflate overloads forward to the four-argument one with the
 * default component, which inflates tool_fragment_video_list. bind wraps a root that is already
 * inflated. The constructor keeps both views as passed.
 */
package com.garrilix.ddcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ddcd.R;

/**
 * Base binding for tool_fragment_video_list: a vertical ViewPager2 of the videos and a back button. This class holds no bound variable.
 */
public abstract class ToolFragmentVideoListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpVideoList;

  @NonNull
  public final android.widget.ImageView ivVideoListBack;

  protected ToolFragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 vpVideoList, android.widget.ImageView ivVideoListBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpVideoList = vpVideoList;
    this.ivVideoListBack = ivVideoListBack;
  }

  /**
   * attachToRoot true adds the inflated layout to root at once; false only borrows root's layout
   * parameters.
   */
  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved until a caller adds it to a
    // container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of tool_fragment_video_list, because the layout id passed here
   * decides the binding.
   */
  public static ToolFragmentVideoListBinding bind(@NonNull View view) {
    return (ToolFragmentVideoListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_video_list);
  }
}
