/*
 * Exposes the six views with an id in the pay-type dialog (two option rows, their check icons and
 * two buttons) as public final fields. inflate goes through ViewDataBinding with the default
 * component, and bind wraps a view that is already inflated. In both cases the app's mapper builds
 * the Impl subclass, which passes the found views in slot order to the protected constructor.
 */
package com.common.withdraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.withdraw.R;

/**
 * Base binding for dialog_withdraw_select_pay_type (the pay-type choice): 6 views with an id and no bound variable.
 */
public abstract class DialogWithdrawSelectPayTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alipayOption;

  @NonNull
  public final ImageView alipayCheck;

  @NonNull
  public final LinearLayout wechatOption;

  @NonNull
  public final ImageView wechatCheck;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  protected DialogWithdrawSelectPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alipayOption, ImageView alipayCheck, LinearLayout wechatOption, ImageView wechatCheck, TextView btnCancel, TextView btnConfirm) {
    // _localFieldCount sizes the observed-field slots; the Impl passes 0 because nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayOption = alipayOption;
    this.alipayCheck = alipayCheck;
    this.wechatOption = wechatOption;
    this.wechatCheck = wechatCheck;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogWithdrawSelectPayTypeBinding>inflateInternal(inflater, R.layout.dialog_withdraw_select_pay_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static DialogWithdrawSelectPayTypeBinding bind(@NonNull View view) {
    // The view must be the root of dialog_withdraw_select_pay_type.
    return (DialogWithdrawSelectPayTypeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_withdraw_select_pay_type);
  }
}
