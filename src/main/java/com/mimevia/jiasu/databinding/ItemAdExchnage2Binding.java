/*
 * Holds direct references to the five required children of the item_ad_exchnage2 layout: a nested
 * ConstraintLayout and four text views under a ConstraintLayout root. Either inflate overload
 * inflates that layout and delegates to bind, which can also be called on an already inflated
 * view. bind resolves every child once and builds the binding, or throws naming the first child it
 * could not find.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ItemAdExchnage2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the View passed to bind, and every public field was found inside
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvAdExchangeNum;

  @NonNull
  public final TextView tvAdNum;

  @NonNull
  public final TextView tvBtnAdChange;

  @NonNull
  public final TextView tvTips;

  private ItemAdExchnage2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvAdExchangeNum,
      @NonNull TextView tvAdNum, @NonNull TextView tvBtnAdChange, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvAdExchangeNum = tvAdExchangeNum;
    this.tvAdNum = tvAdNum;
    this.tvBtnAdChange = tvBtnAdChange;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdExchnage2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and without container layout params; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdExchnage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ad_exchnage2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdExchnage2Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Because id is assigned before each search, breaking out of the block leaves it set to the
    // failing id; the return inside the block is the only way a binding is produced.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_ad_exchange_num;
      TextView tvAdExchangeNum = rootView.findViewById(id);
      if (tvAdExchangeNum == null) {
        break missingId;
      }

      id = R.id.tv_ad_num;
      TextView tvAdNum = rootView.findViewById(id);
      if (tvAdNum == null) {
        break missingId;
      }

      id = R.id.tv_btn_ad_change;
      TextView tvBtnAdChange = rootView.findViewById(id);
      if (tvBtnAdChange == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view passed in is not a ConstraintLayout.
      return new ItemAdExchnage2Binding((ConstraintLayout) rootView, clContent, tvAdExchangeNum,
          tvAdNum, tvBtnAdChange, tvTips);
    }
    // getResourceName maps the failing numeric id to its name, such as package:id/tv_tips, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
