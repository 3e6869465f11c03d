/*
 * Declares the two views of the video detail page and the ways to get them. Every inflate overload
 * ends in the four-argument form, which inflates tool_fragment_video_detail with the given
 * component. bind maps a root that is already inflated. The constructor stores the surface and
 * title views exactly as passed.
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
 * Base binding for tool_fragment_video_detail: one video page: its surface and its title. This class holds no bound variable.
 */
public abstract class ToolFragmentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.view.SurfaceView svVideoDetail;

  @NonNull
  public final android.widget.TextView tvVideoDetailTitle;

  protected ToolFragmentVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.SurfaceView svVideoDetail, android.widget.TextView tvVideoDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svVideoDetail = svVideoDetail;
    this.tvVideoDetailTitle = tvVideoDetailTitle;
  }

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The only overload that takes the component explicitly; the others pass
   * DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of tool_fragment_video_detail, since the layout id passed here fixes
   * which binding is built.
   */
  public static ToolFragmentVideoDetailBinding bind(@NonNull View view) {
    return (ToolFragmentVideoDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_video_detail);
  }
}
