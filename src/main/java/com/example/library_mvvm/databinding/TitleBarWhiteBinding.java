/*
 * Exposes the one TitleBar of title_bar_white as a public final field and offers static ways to
 * get the binding. Both inflate overloads end in ViewDataBinding.inflateInternal, the short one
 * supplying the default component, and bind wraps a view that is already inflated. The mapper then
 * builds the Impl subclass, which passes the found TitleBar to the protected constructor.
 */
package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.hjq.bar.TitleBar;

/**
 * Base binding for title_bar_white: a white frame holding one TitleBar. It has no variables.
 */
public abstract class TitleBarWhiteBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBarView;

  protected TitleBarWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBarView) {
    // _localFieldCount sizes the observed-field slots; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarView = titleBarView;
  }

  @NonNull
  public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as a plain Object; the overload above passes the default component here.
   */
  @Deprecated
  @NonNull
  public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleBarWhiteBinding>inflateInternal(inflater, R.layout.title_bar_white, root, attachToRoot, component);
  }

  public static TitleBarWhiteBinding bind(@NonNull View view) {
    // The view must be the root of title_bar_white.
    return (TitleBarWhiteBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.title_bar_white);
  }
}
