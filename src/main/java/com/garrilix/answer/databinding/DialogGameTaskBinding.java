/*
 * Declares the views and bindable variables of dialog_game_task. DialogGameTaskBindingImpl fills
 * the view fields from mapped slots and implements the setters, which mark dirty flags. Callers
 * inflate or bind through the static methods, then set proxy, type, tabSelector and state. Each
 * getter returns whatever was last set, including null.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.network.ResultState;

/**
 * Base binding for dialog_game_task: two tabs coloured by type, an error line that retries through
 * the proxy, and the refreshable task list.
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView taskRecycler;

  @NonNull
  public final TextView tvTabOne;

  @NonNull
  public final TextView tvTabTwo;

  @NonNull
  public final TextView tvTaskError;

  /**
   * Read when the error line is clicked, to call retry.
   */
  @Bindable
  protected GameTaskDialog mProxy;

  /**
   * Picks the tab with the accent colour: 1 for the first tab, 2 for the second. Null or any other
   * value leaves both tabs in the light colour.
   */
  @Bindable
  protected Integer mType;

  /**
   * Stored only; no binding expression reads it.
   */
  @Bindable
  protected AnswerHomeViewModel mViewModel;

  @Bindable
  protected GameTaskDialog.TabSelector mTabSelector;

  /**
   * Only its status is read, to show or hide tvTaskError.
   */
  @Bindable
  protected ResultState mState;

  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout refreshLayout, RecyclerView taskRecycler, TextView tvTabOne,
      TextView tvTabTwo, TextView tvTaskError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.taskRecycler = taskRecycler;
    this.tvTabOne = tvTabOne;
    this.tvTabTwo = tvTabTwo;
    this.tvTaskError = tvTaskError;
  }

  /**
   * The implementation records a dirty bit and schedules a rebind.
   */
  public abstract void setProxy(@Nullable GameTaskDialog proxy);

  @Nullable
  public GameTaskDialog getProxy() {
    return mProxy;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  /**
   * Unlike the other setters, the implementation only stores the value and schedules no rebind.
   */
  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  @Nullable
  public AnswerHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTabSelector(@Nullable GameTaskDialog.TabSelector tabSelector);

  @Nullable
  public GameTaskDialog.TabSelector getTabSelector() {
    return mTabSelector;
  }

  public abstract void setState(@Nullable ResultState state);

  @Nullable
  public ResultState getState() {
    return mState;
  }

  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the default binding component. With attachToRoot false, root only supplies
    // layout params.
    return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGameTaskBinding bind(@NonNull View view) {
    // The view must be the root of dialog_game_task.
    return (DialogGameTaskBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_task);
  }
}
