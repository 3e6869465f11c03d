/*
 * Exposes the four views with an id in the withdraw tip dialog as public final fields, with static
 * ways to get the binding. inflate uses ViewDataBinding and the default component, and bind wraps
 * an inflated view. Either way the app's mapper builds the Impl subclass, which feeds the found
 * views to the protected constructor.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/**
 * Base binding for dialog_withdraw_tip (the withdraw tip): 4 views with an id and no bound variable.
 */
public abstract class DialogWithdrawTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnConfirm;

  protected DialogWithdrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvContent, TextView btnClose, TextView btnConfirm) {
    // _localFieldCount sizes the observed-field slots; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static DialogWithdrawTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogWithdrawTipBinding>inflateInternal(inflater, R.layout.dialog_withdraw_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DialogWithdrawTipBinding bind(@NonNull View view) {
    // The view must be the root of dialog_withdraw_tip.
    return (DialogWithdrawTipBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_tip);
  }
}
