package com.garrilix.ddcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.ddcd.R;

/**
 * Base binding for item_select_video_list: thumbnail, selection mark, preview icon and duration.
 * It has no variables.
 */
public abstract class ItemSelectVideoListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView preViewIv;

  protected ItemSelectVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIv, TextView durationTv, ImageView logoView, ImageView preViewIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIv = checkIv;
    this.durationTv = durationTv;
    this.logoView = logoView;
    this.preViewIv = preViewIv;
  }

  @NonNull
  public static ItemSelectVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSelectVideoListBinding>inflateInternal(inflater, R.layout.item_select_video_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSelectVideoListBinding bind(@NonNull View view) {
    // The view must be the root of item_select_video_list.
    return (ItemSelectVideoListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_select_video_list);
  }
}
