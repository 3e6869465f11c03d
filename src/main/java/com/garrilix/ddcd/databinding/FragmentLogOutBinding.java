package com.garrilix.ddcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.ddcd.R;
import com.garrilix.ddcd.ui.fragment.LogOutFragment;
import com.garrilix.ddcd.viewmodel.LogOutViewModel;

/**
 * Base binding for fragment_log_out: the included white title bar, the page that explains the log
 * out, the agreement mark and the apply button.
 */
public abstract class FragmentLogOutBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final com.garrilix.common.webview.CommonWebView webView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final TextView tvConfirm;

  @Bindable
  protected LogOutViewModel mViewModel;

  @Bindable
  protected LogOutFragment.ProxyClick mProxyClick;

  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarWhiteBinding titleBar, com.garrilix.common.webview.CommonWebView webView, ImageView ivAgree, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.webView = webView;
    this.ivAgree = ivAgree;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setViewModel(@Nullable LogOutViewModel viewModel);

  @Nullable
  public LogOutViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyClick(@Nullable LogOutFragment.ProxyClick proxyClick);

  @Nullable
  public LogOutFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLogOutBinding bind(@NonNull View view) {
    // The view must be the root of fragment_log_out.
    return (FragmentLogOutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_log_out);
  }
}
