/*
 * Declares the views and the two bound variables of the about-us screen, and leaves their setters
 * to a concrete subclass. The static inflate and bind methods all resolve tool_about_us_fragment
 * with the default binding component. The constructor then receives the found views in a fixed
 * order and keeps them in final fields. The subclass setters write the view model and the
 * ProxyClick handler into the protected fields that the getters read back, so each getter returns
 * null until its setter has run.
 */
package com.garrilix.ddcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.ddcd.R;
import com.garrilix.ddcd.ui.fragment.ToolAboutUsFragment;
import com.garrilix.ddcd.viewmodel.ToolAboutUsViewModel;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Base binding for tool_about_us_fragment: the included white title bar, the version and about
 * texts and the four rows whose clicks go to the proxy.
 */
public abstract class ToolAboutUsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView4;

  /**
   * The binding of the included title bar rather than a view; the bar's own views are reached
   * through it.
   */
  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final LinearLayoutCompat thirdPartySdkLayout;

  @NonNull
  public final LinearLayoutCompat backUserAgreementLayout;

  @NonNull
  public final LinearLayoutCompat logOutLayout;

  @NonNull
  public final LinearLayoutCompat permissionLayout;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout2;

  @NonNull
  public final TextView versionTextView;

  @NonNull
  public final TextView aboutTextView;

  /**
   * Only the subclass setter writes this field; getViewModel returns whatever was set last.
   */
  @Bindable
  protected ToolAboutUsViewModel mViewModel;

  @Bindable
  protected ToolAboutUsFragment.ProxyClick mProxyClick;

  /**
   * Subclasses pass the views they found in this fixed order, and each one is stored as it is,
   * with no null check.
   */
  protected ToolAboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView4, TitleBarWhiteBinding titleBar,
      LinearLayoutCompat thirdPartySdkLayout, LinearLayoutCompat backUserAgreementLayout,
      LinearLayoutCompat logOutLayout, LinearLayoutCompat permissionLayout,
      ShapeLinearLayout shapeLinearLayout2, TextView versionTextView, TextView aboutTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView4 = appCompatImageView4;
    this.titleBar = titleBar;
    this.thirdPartySdkLayout = thirdPartySdkLayout;
    this.backUserAgreementLayout = backUserAgreementLayout;
    this.logOutLayout = logOutLayout;
    this.permissionLayout = permissionLayout;
    this.shapeLinearLayout2 = shapeLinearLayout2;
    this.versionTextView = versionTextView;
    this.aboutTextView = aboutTextView;
  }

  public abstract void setViewModel(@Nullable ToolAboutUsViewModel viewModel);

  @Nullable
  public ToolAboutUsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProxyClick(@Nullable ToolAboutUsFragment.ProxyClick proxyClick);

  @Nullable
  public ToolAboutUsFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  /**
   * With attachToRoot true the inflated layout is added to root at once; with false, root only
   * supplies the layout parameters.
   */
  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolAboutUsFragmentBinding>inflateInternal(inflater, R.layout.tool_about_us_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the layout's root gets no layout parameters from a parent until a caller
   * adds it to a container.
   */
  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ToolAboutUsFragmentBinding>inflateInternal(inflater, R.layout.tool_about_us_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToolAboutUsFragmentBinding bind(@NonNull View view) {
    // The view must be the root of tool_about_us_fragment.
    return (ToolAboutUsFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_about_us_fragment);
  }
}
