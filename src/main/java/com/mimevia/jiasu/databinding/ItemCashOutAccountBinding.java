/*
 * Binds the item_cash_out_account layout, a ConstraintLayout root with a logo image, a radio
 * button, two text views and two plain views. The inflate overloads inflate the layout and pass
 * the result to bind, which also accepts an already inflated view. bind finds all six children in
 * order and builds the binding only when every one is present; the first absent child is reported
 * in a NullPointerException.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ItemCashOutAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the View passed to bind, and each public field was found in its
   * tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCashOutAccountLogo;

  @NonNull
  public final RadioButton rbCashOut;

  @NonNull
  public final TextView tvCashOutAccountDes;

  @NonNull
  public final TextView tvCashOutAccountName;

  /**
   * Typed as plain View, so any widget class under v_cash_out_click satisfies the lookup.
   */
  @NonNull
  public final View vCashOutClick;

  @NonNull
  public final View vCashOutLine;

  private ItemCashOutAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCashOutAccountLogo, @NonNull RadioButton rbCashOut,
      @NonNull TextView tvCashOutAccountDes, @NonNull TextView tvCashOutAccountName,
      @NonNull View vCashOutClick, @NonNull View vCashOutLine) {
    this.rootView = rootView;
    this.ivCashOutAccountLogo = ivCashOutAccountLogo;
    this.rbCashOut = rbCashOut;
    this.tvCashOutAccountDes = tvCashOutAccountDes;
    this.tvCashOutAccountName = tvCashOutAccountName;
    this.vCashOutClick = vCashOutClick;
    this.vCashOutLine = vCashOutLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashOutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no container layout params; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashOutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cash_out_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashOutAccountBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Each id is set before its search, so a break carries the failing id to the error path; the
    // return at the end is the only exit that yields a binding.
    missingId: {
      id = R.id.iv_cash_out_account_logo;
      ImageView ivCashOutAccountLogo = rootView.findViewById(id);
      if (ivCashOutAccountLogo == null) {
        break missingId;
      }

      id = R.id.rb_cash_out;
      // findViewById's generic result is cast to the declared type, so if rb_cash_out belonged to
      // a widget that is not a RadioButton this line would throw ClassCastException instead of
      // returning null.
      RadioButton rbCashOut = rootView.findViewById(id);
      if (rbCashOut == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_account_des;
      TextView tvCashOutAccountDes = rootView.findViewById(id);
      if (tvCashOutAccountDes == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_account_name;
      TextView tvCashOutAccountName = rootView.findViewById(id);
      if (tvCashOutAccountName == null) {
        break missingId;
      }

      id = R.id.v_cash_out_click;
      View vCashOutClick = rootView.findViewById(id);
      if (vCashOutClick == null) {
        break missingId;
      }

      id = R.id.v_cash_out_line;
      View vCashOutLine = rootView.findViewById(id);
      if (vCashOutLine == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a ConstraintLayout.
      return new ItemCashOutAccountBinding((ConstraintLayout) rootView, ivCashOutAccountLogo,
          rbCashOut, tvCashOutAccountDes, tvCashOutAccountName, vCashOutClick, vCashOutLine);
    }
    // Maps the failing id to its resource name, such as package:id/v_cash_out_line when the last
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
