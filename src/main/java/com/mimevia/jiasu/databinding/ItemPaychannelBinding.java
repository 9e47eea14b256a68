/*
 * Wraps the item_paychannel layout: a ConstraintLayout root, exposed both as the root and as
 * allExchange, holding a background image and a label. Both inflate overloads end in bind, which
 * checks the two children by id and throws on the first absent one.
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

public final class ItemPaychannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allExchange;

  @NonNull
  public final ImageView ivItemPayChannelBg;

  @NonNull
  public final TextView tvItemPayChannel;

  private ItemPaychannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allExchange, @NonNull ImageView ivItemPayChannelBg,
      @NonNull TextView tvItemPayChannel) {
    this.rootView = rootView;
    this.allExchange = allExchange;
    this.ivItemPayChannelBg = ivItemPayChannelBg;
    this.tvItemPayChannel = tvItemPayChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaychannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaychannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false. The optional addView below
    // attaches it and calls parent, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.item_paychannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaychannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // allExchange is the root view itself, so it needs no id lookup. The cast throws
      // ClassCastException before any child check if the root is not a ConstraintLayout.
      ConstraintLayout allExchange = (ConstraintLayout) rootView;

      id = R.id.iv_item_pay_channel_bg;
      ImageView ivItemPayChannelBg = rootView.findViewById(id);
      if (ivItemPayChannelBg == null) {
        break missingId;
      }

      id = R.id.tv_item_pay_channel;
      TextView tvItemPayChannel = rootView.findViewById(id);
      if (tvItemPayChannel == null) {
        break missingId;
      }

      return new ItemPaychannelBinding((ConstraintLayout) rootView, allExchange, ivItemPayChannelBg,
          tvItemPayChannel);
    }
    // id holds the last lookup tried, e.g. R.id.tv_item_pay_channel when only the label is
    // missing, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
