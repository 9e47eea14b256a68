/*
 * Binds the item_exchange layout, whose ConstraintLayout root is itself exposed as allExchange,
 * along with a mask image and three text views. inflate creates the layout and passes it to bind,
 * which can also bind an existing view. bind casts the root, finds the four children in order, and
 * either builds the binding or throws naming the first one missing.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ItemExchangeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it and allExchange hold the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id; bind assigns the root view itself, so it is the same object as getRoot.
   */
  @NonNull
  public final ConstraintLayout allExchange;

  @NonNull
  public final ImageView ivBgMask;

  @NonNull
  public final TextView tvExchangeDes;

  @NonNull
  public final TextView tvExchangeMoney;

  @NonNull
  public final TextView tvExchangeName;

  private ItemExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allExchange, @NonNull ImageView ivBgMask,
      @NonNull TextView tvExchangeDes, @NonNull TextView tvExchangeMoney,
      @NonNull TextView tvExchangeName) {
    this.rootView = rootView;
    this.allExchange = allExchange;
    this.ivBgMask = ivBgMask;
    this.tvExchangeDes = tvExchangeDes;
    this.tvExchangeMoney = tvExchangeMoney;
    this.tvExchangeName = tvExchangeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView below attaches on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast runs before any lookup and before id is set, so a root that is not a
      // ConstraintLayout throws ClassCastException at once, and the error path is never reached
      // with id unset.
      ConstraintLayout allExchange = (ConstraintLayout) rootView;

      // From here each id is set before its search, so a break leaves the failing id for the throw
      // below.
      id = R.id.iv_bg_mask;
      ImageView ivBgMask = rootView.findViewById(id);
      if (ivBgMask == null) {
        break missingId;
      }

      id = R.id.tv_exchange_des;
      TextView tvExchangeDes = rootView.findViewById(id);
      if (tvExchangeDes == null) {
        break missingId;
      }

      id = R.id.tv_exchange_money;
      TextView tvExchangeMoney = rootView.findViewById(id);
      if (tvExchangeMoney == null) {
        break missingId;
      }

      id = R.id.tv_exchange_name;
      TextView tvExchangeName = rootView.findViewById(id);
      if (tvExchangeName == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as allExchange.
      return new ItemExchangeBinding((ConstraintLayout) rootView, allExchange, ivBgMask,
          tvExchangeDes, tvExchangeMoney, tvExchangeName);
    }
    // Turns the failing id into its resource name, such as package:id/tv_exchange_name, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
