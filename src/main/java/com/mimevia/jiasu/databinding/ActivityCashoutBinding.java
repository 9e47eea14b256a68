/*
 * Holds typed references to the views of the cashout layout, whose root is a LinearLayout. Callers
 * get an instance from inflate, which inflates the layout, optionally adds it to a parent and then
 * calls bind, or from bind on a tree they already hold. bind resolves each id in a fixed order and
 * builds the binding only when all of them are found; the first miss stops the search and is
 * reported by its resource name. The fields are final, so one binding always refers to the same
 * views.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

/**
 * Constructed only inside bind, after every view has been found.
 */
public final class ActivityCashoutBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view given to bind; unlike the other bindings here, it is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCashOutMoney;

  @NonNull
  public final EditText etCashOutMoney;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final LinearLayout llCashOut1;

  @NonNull
  public final LinearLayout llCashOutAddAccount;

  /**
   * Declared as RecyclerView, so the view under rg_cash_out must be a RecyclerView or a subclass;
   * any other class fails with ClassCastException in bind.
   */
  @NonNull
  public final RecyclerView rgCashOut;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCashOut1;

  @NonNull
  public final TextView tvCashOut2;

  @NonNull
  public final TextView tvCashOutButton;

  @NonNull
  public final TextView tvCashOutMoney;

  @NonNull
  public final ImageView tvCashoutToolbarReturn;

  /**
   * Typed only as View, so bind accepts any view class under this id, but callers need a cast to
   * use subclass methods.
   */
  @NonNull
  public final View vCashOut3;

  @NonNull
  public final View vCashOut4;

  private ActivityCashoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCashOutMoney, @NonNull EditText etCashOutMoney,
      @NonNull TextView ivToolbarTitle, @NonNull LinearLayout llCashOut1,
      @NonNull LinearLayout llCashOutAddAccount, @NonNull RecyclerView rgCashOut,
      @NonNull Toolbar toolbar, @NonNull TextView tvCashOut1, @NonNull TextView tvCashOut2,
      @NonNull TextView tvCashOutButton, @NonNull TextView tvCashOutMoney,
      @NonNull ImageView tvCashoutToolbarReturn, @NonNull View vCashOut3, @NonNull View vCashOut4) {
    this.rootView = rootView;
    this.clCashOutMoney = clCashOutMoney;
    this.etCashOutMoney = etCashOutMoney;
    this.ivToolbarTitle = ivToolbarTitle;
    this.llCashOut1 = llCashOut1;
    this.llCashOutAddAccount = llCashOutAddAccount;
    this.rgCashOut = rgCashOut;
    this.toolbar = toolbar;
    this.tvCashOut1 = tvCashOut1;
    this.tvCashOut2 = tvCashOut2;
    this.tvCashOutButton = tvCashOutButton;
    this.tvCashOutMoney = tvCashOutMoney;
    this.tvCashoutToolbarReturn = tvCashoutToolbarReturn;
    this.vCashOut3 = vCashOut3;
    this.vCashOut4 = vCashOut4;
  }

  /**
   * Return type is LinearLayout to match the root cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false for attaching during inflation so bind always receives the layout root; addView
   * then attaches it when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityCashoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cashout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before calling findViewById, so a break always leaves the id of the view
   * that failed. Example: if the first ten ids resolve and tv_cash_out_money does not, the message
   * names tv_cash_out_money, and tv_cashout_toolbar_return, v_cash_out_3 and v_cash_out_4 are
   * never checked.
   */
  @NonNull
  public static ActivityCashoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Leaving this block early is the only way to reach the throw below; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.cl_cash_out_money;
      ConstraintLayout clCashOutMoney = rootView.findViewById(id);
      if (clCashOutMoney == null) {
        break missingId;
      }

      id = R.id.et_cash_out_money;
      EditText etCashOutMoney = rootView.findViewById(id);
      if (etCashOutMoney == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_title;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.ll_cash_out_1;
      LinearLayout llCashOut1 = rootView.findViewById(id);
      if (llCashOut1 == null) {
        break missingId;
      }

      id = R.id.ll_cash_out_add_account;
      LinearLayout llCashOutAddAccount = rootView.findViewById(id);
      if (llCashOutAddAccount == null) {
        break missingId;
      }

      id = R.id.rg_cash_out;
      RecyclerView rgCashOut = rootView.findViewById(id);
      if (rgCashOut == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_1;
      TextView tvCashOut1 = rootView.findViewById(id);
      if (tvCashOut1 == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_2;
      TextView tvCashOut2 = rootView.findViewById(id);
      if (tvCashOut2 == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_button;
      TextView tvCashOutButton = rootView.findViewById(id);
      if (tvCashOutButton == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_money;
      TextView tvCashOutMoney = rootView.findViewById(id);
      if (tvCashOutMoney == null) {
        break missingId;
      }

      id = R.id.tv_cashout_toolbar_return;
      ImageView tvCashoutToolbarReturn = rootView.findViewById(id);
      if (tvCashoutToolbarReturn == null) {
        break missingId;
      }

      id = R.id.v_cash_out_3;
      View vCashOut3 = rootView.findViewById(id);
      if (vCashOut3 == null) {
        break missingId;
      }

      id = R.id.v_cash_out_4;
      View vCashOut4 = rootView.findViewById(id);
      if (vCashOut4 == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout root is of another
      // type, even after every child lookup has succeeded.
      return new ActivityCashoutBinding((LinearLayout) rootView, clCashOutMoney, etCashOutMoney,
          ivToolbarTitle, llCashOut1, llCashOutAddAccount, rgCashOut, toolbar, tvCashOut1,
          tvCashOut2, tvCashOutButton, tvCashOutMoney, tvCashoutToolbarReturn, vCashOut3, vCashOut4);
    }
    // Converts the numeric id into its package:id/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
