/*
 * Wraps the item_order_record layout, whose ConstraintLayout root holds five labels for an order
 * row. Both inflate overloads end in bind, which fetches the five TextViews by id in a fixed order
 * and throws on the first one absent, so a returned binding never carries a null view. Callers may
 * also bind a view they inflated themselves, as long as it came from this layout.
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

public final class ItemOrderRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOrderCrash;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  private ItemOrderRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOrderCrash, @NonNull TextView tvOrderMoney,
      @NonNull TextView tvOrderName, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderTime) {
    this.rootView = rootView;
    this.tvOrderCrash = tvOrderCrash;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOrderName = tvOrderName;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while the inflater
    // still returns the new root itself. The manual addView then attaches it, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderRecordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run crash, money, name, status, time. The first null breaks out with id left on that
    // lookup, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.tv_order_crash;
      TextView tvOrderCrash = rootView.findViewById(id);
      if (tvOrderCrash == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      TextView tvOrderMoney = rootView.findViewById(id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_name;
      TextView tvOrderName = rootView.findViewById(id);
      if (tvOrderName == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemOrderRecordBinding((ConstraintLayout) rootView, tvOrderCrash, tvOrderMoney,
          tvOrderName, tvOrderStatus, tvOrderTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
