/*
 * Binds the activity_wallet layout, which combines a toolbar row (title text, Toolbar and two
 * ImageViews) with a wallet section: a LinearLayout, three TextViews, a SegmentTabLayout from the
 * flyco tablayout library and a ViewPager. inflate builds the view tree without attaching it, adds
 * it to the given parent if asked, and passes the root to bind. bind finds the ten children in
 * declaration order. A layout change that drops or renames any of them therefore shows up as a
 * NullPointerException at bind time, not as a null field later.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.mimevia.jiasu.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivToolbarTitle;

  @NonNull
  public final LinearLayout llWalletLayout;

  /**
   * Typed as SegmentTabLayout. Nothing here links it to viewpagerRecords, since bind only stores
   * both references.
   */
  @NonNull
  public final SegmentTabLayout tabWalletLine;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView tvTitleBack;

  @NonNull
  public final ImageView tvToolbarReturn;

  @NonNull
  public final TextView tvWalletCashOut;

  @NonNull
  public final TextView tvWalletMoney;

  /**
   * This is a separate view from tvWalletMoney with its own ID, R.id.tv_wallet_money1, and both
   * must be present in the layout.
   */
  @NonNull
  public final TextView tvWalletMoney1;

  @NonNull
  public final ViewPager viewpagerRecords;

  private ActivityWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivToolbarTitle, @NonNull LinearLayout llWalletLayout,
      @NonNull SegmentTabLayout tabWalletLine, @NonNull Toolbar toolbar,
      @NonNull ImageView tvTitleBack, @NonNull ImageView tvToolbarReturn,
      @NonNull TextView tvWalletCashOut, @NonNull TextView tvWalletMoney,
      @NonNull TextView tvWalletMoney1, @NonNull ViewPager viewpagerRecords) {
    this.rootView = rootView;
    this.ivToolbarTitle = ivToolbarTitle;
    this.llWalletLayout = llWalletLayout;
    this.tabWalletLine = tabWalletLine;
    this.toolbar = toolbar;
    this.tvTitleBack = tvTitleBack;
    this.tvToolbarReturn = tvToolbarReturn;
    this.tvWalletCashOut = tvWalletCashOut;
    this.tvWalletMoney = tvWalletMoney;
    this.tvWalletMoney1 = tvWalletMoney1;
    this.viewpagerRecords = viewpagerRecords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    // Otherwise the parent is only read by the inflater for layout params. A null parent is
    // therefore fine only while attachToParent is false; passing true with a null parent throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    // Each lookup first stores its ID in id and then breaks out on null, so the throw after the
    // block reports the lookup that failed. For example, if the layout lacks tv_wallet_cash_out,
    // the first six lookups succeed, id becomes R.id.tv_wallet_cash_out, the break skips the
    // constructor call, and the exception names that ID.
    missingId: {
      id = R.id.ivToolbarTitle;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      id = R.id.ll_wallet_layout;
      LinearLayout llWalletLayout = rootView.findViewById(id);
      if (llWalletLayout == null) {
        break missingId;
      }

      id = R.id.tab_wallet_line;
      SegmentTabLayout tabWalletLine = rootView.findViewById(id);
      if (tabWalletLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_back;
      ImageView tvTitleBack = rootView.findViewById(id);
      if (tvTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_return;
      ImageView tvToolbarReturn = rootView.findViewById(id);
      if (tvToolbarReturn == null) {
        break missingId;
      }

      id = R.id.tv_wallet_cash_out;
      TextView tvWalletCashOut = rootView.findViewById(id);
      if (tvWalletCashOut == null) {
        break missingId;
      }

      id = R.id.tv_wallet_money;
      TextView tvWalletMoney = rootView.findViewById(id);
      if (tvWalletMoney == null) {
        break missingId;
      }

      id = R.id.tv_wallet_money1;
      TextView tvWalletMoney1 = rootView.findViewById(id);
      if (tvWalletMoney1 == null) {
        break missingId;
      }

      id = R.id.viewpager_records;
      ViewPager viewpagerRecords = rootView.findViewById(id);
      if (viewpagerRecords == null) {
        break missingId;
      }

      // The root cast is the only check on the top view's type. A root that is not a
      // ConstraintLayout throws a ClassCastException here, after all ten lookups have passed.
      return new ActivityWalletBinding((ConstraintLayout) rootView, ivToolbarTitle, llWalletLayout,
          tabWalletLine, toolbar, tvTitleBack, tvToolbarReturn, tvWalletCashOut, tvWalletMoney,
          tvWalletMoney1, viewpagerRecords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
