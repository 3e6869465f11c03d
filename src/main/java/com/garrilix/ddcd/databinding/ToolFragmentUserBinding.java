/*
 * Declares the views and the two bound variables of the user screen, and the concrete subclass
 * implements the setters. Every inflate and bind path resolves tool_fragment_user with the default
 * binding component. The constructor stores the found views in final fields in the order given.
 * The view model and the LogOutHandler live in protected fields that the subclass setters write
 * and the getters read, and both are null until set.
 */
package com.garrilix.ddcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.ddcd.R;
import com.garrilix.ddcd.ui.fragment.ToolUserFragment;
import com.garrilix.ddcd.viewmodel.ToolUserViewModel;

/**
 * Base binding for tool_fragment_user: the status bar spacer, the avatar, the about list and the
 * log-out text whose click goes to the handler.
 */
public abstract class ToolFragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView tvLogOut;

  @Bindable
  protected ToolUserViewModel mViewModel;

  /**
   * The subclass reads this field when the log-out text is clicked, not when the field is set.
   */
  @Bindable
  protected ToolUserFragment.LogOutHandler mClick;

  /**
   * tvLogOut comes last here although the subclass finds it in an earlier slot, so callers must
   * follow this parameter order, not the slot order.
   */
  protected ToolFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, ImageView ivHead, RecyclerView rvUser, TextView tvLogOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivHead = ivHead;
    this.rvUser = rvUser;
    this.tvLogOut = tvLogOut;
  }

  public abstract void setViewModel(@Nullable ToolUserViewModel viewModel);

  @Nullable
  public ToolUserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The concrete setter also queues a rebind; this declaration fixes only the signature.
   */
  public abstract void setClick(@Nullable ToolUserFragment.LogOutHandler click);

  @Nullable
  public ToolUserFragment.LogOutHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToolFragmentUserBinding bind(@NonNull View view) {
    // The view must be the root of tool_fragment_user.
    return (ToolFragmentUserBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_user);
  }
}
