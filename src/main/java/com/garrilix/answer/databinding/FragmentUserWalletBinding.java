/*
 * Declares the views of fragment_user_wallet and its one bindable variable, status.
 * FragmentUserWalletBindingImpl supplies the view values from mapped slots and implements
 * setStatus. The fragment reaches the views directly through the public fields, and only the error
 * line is driven by status. Three entry points create a binding: inflate with a parent, inflate
 * without one, and bind on an already inflated root.
 */
package com.garrilix.answer.databinding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answer.R;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.Resource;

/**
 * Base binding for fragment_user_wallet: the status bar spacer, the title row, the balance, the
 * level texts and the rule list. The status variable drives the error line.
 */
public abstract class FragmentUserWalletBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRuleList;

  @NonNull
  public final FrameLayout flStatusBar;

  /**
   * The included title, wrapped in its own view binding rather than a data binding, so it takes no
   * variables.
   */
  @NonNull
  public final AnswerWalletTitleBinding includeTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWithdraw;

  @NonNull
  public final TextView tvBtnWithdraw;

  @NonNull
  public final TextView tvLevelDesc;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvWalletError;

  @NonNull
  public final TextView tvWithdrawDetail;

  /**
   * Only the Resource's status is read, to show or hide tvWalletError; a null value hides it.
   */
  @Bindable
  protected Resource<AnswerWithdrawBean.Result> mStatus;

  protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRuleList, FrameLayout flStatusBar, AnswerWalletTitleBinding includeTitle,
      ImageView ivBack, SwipeRefreshLayout refreshLayout, RecyclerView rvWithdraw,
      TextView tvBtnWithdraw, TextView tvLevelDesc, TextView tvLevelTitle, TextView tvMoney,
      TextView tvNoData, TextView tvWalletError, TextView tvWithdrawDetail) {
    // _localFieldCount passes through to ViewDataBinding, which uses it to size its
    // observable-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.flRuleList = flRuleList;
    this.flStatusBar = flStatusBar;
    this.includeTitle = includeTitle;
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvWithdraw = rvWithdraw;
    this.tvBtnWithdraw = tvBtnWithdraw;
    this.tvLevelDesc = tvLevelDesc;
    this.tvLevelTitle = tvLevelTitle;
    this.tvMoney = tvMoney;
    this.tvNoData = tvNoData;
    this.tvWalletError = tvWalletError;
    this.tvWithdrawDetail = tvWithdrawDetail;
  }

  /**
   * The implementation marks the status flag and schedules a rebind; getStatus returns the last
   * value set.
   */
  public abstract void setStatus(@Nullable Resource<AnswerWithdrawBean.Result> status);

  @Nullable
  public Resource<AnswerWithdrawBean.Result> getStatus() {
    return mStatus;
  }

  @NonNull
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params and the binding's root stays
    // unattached.
    return ViewDataBinding.<FragmentUserWalletBinding>inflateInternal(inflater, R.layout.fragment_user_wallet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<FragmentUserWalletBinding>inflateInternal(inflater, R.layout.fragment_user_wallet, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Goes through the default component and the mapper's tag check, so a view tagged for another
   * layout fails there instead of at this cast.
   */
  public static FragmentUserWalletBinding bind(@NonNull View view) {
    // The view must be the root of fragment_user_wallet.
    return (FragmentUserWalletBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_user_wallet);
  }
}
