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
 * Base binding for fragment_tool_charge_anim: the charging animation's surface and a close button. This class holds no bound variable.
 */
public abstract class FragmentToolChargeAnimBinding extends ViewDataBinding {
  @NonNull
  public final android.view.SurfaceView svChargeAnim;

  @NonNull
  public final android.widget.ImageView ivChargeAnimClose;

  protected FragmentToolChargeAnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.SurfaceView svChargeAnim, android.widget.ImageView ivChargeAnimClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svChargeAnim = svChargeAnim;
    this.ivChargeAnimClose = ivChargeAnimClose;
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentToolChargeAnimBinding bind(@NonNull View view) {
    return (FragmentToolChargeAnimBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tool_charge_anim);
  }
}
