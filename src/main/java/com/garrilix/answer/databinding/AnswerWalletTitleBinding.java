/*
 * Wraps the included title layout, whose root is itself a TextView, so getRoot hands back that
 * text view with no lookup.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of answer_wallet_title, the plain layout fragment_user_wallet includes. */
public final class AnswerWalletTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AnswerWalletTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerWalletTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the given root is not a TextView.
    return new AnswerWalletTitleBinding((TextView) rootView);
  }
}
