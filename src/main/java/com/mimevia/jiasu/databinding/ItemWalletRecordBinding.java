/*
 * Wraps the item_wallet_record layout: a ConstraintLayout root holding a LinearLayout row
 * container and three labels. Both inflate overloads end in bind, which finds the four children by
 * id in order and throws on the first missing one, so a returned binding never holds a null view.
 * A view inflated elsewhere from this layout can be passed to bind directly.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ItemWalletRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llWalletRecordItem;

  @NonNull
  public final TextView tvWalletRecordGet;

  @NonNull
  public final TextView tvWalletRecordMoney;

  @NonNull
  public final TextView tvWalletRecordUse;

  private ItemWalletRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llWalletRecordItem, @NonNull TextView tvWalletRecordGet,
      @NonNull TextView tvWalletRecordMoney, @NonNull TextView tvWalletRecordUse) {
    this.rootView = rootView;
    this.llWalletRecordItem = llWalletRecordItem;
    this.tvWalletRecordGet = tvWalletRecordGet;
    this.tvWalletRecordMoney = tvWalletRecordMoney;
    this.tvWalletRecordUse = tvWalletRecordUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new layout root rather than parent, while parent still
    // supplies layout params. Attaching is left to addView below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRecordBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries id set to the lookup that failed, e.g.
    // R.id.tv_wallet_record_get when that label is missing, and the message reports that resource
    // name.
    missingId: {
      id = R.id.ll_wallet_record_item;
      LinearLayout llWalletRecordItem = rootView.findViewById(id);
      if (llWalletRecordItem == null) {
        break missingId;
      }

      id = R.id.tv_wallet_record_get;
      TextView tvWalletRecordGet = rootView.findViewById(id);
      if (tvWalletRecordGet == null) {
        break missingId;
      }

      id = R.id.tv_wallet_record_money;
      TextView tvWalletRecordMoney = rootView.findViewById(id);
      if (tvWalletRecordMoney == null) {
        break missingId;
      }

      id = R.id.tv_wallet_record_use;
      TextView tvWalletRecordUse = rootView.findViewById(id);
      if (tvWalletRecordUse == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemWalletRecordBinding((ConstraintLayout) rootView, llWalletRecordItem,
          tvWalletRecordGet, tvWalletRecordMoney, tvWalletRecordUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
