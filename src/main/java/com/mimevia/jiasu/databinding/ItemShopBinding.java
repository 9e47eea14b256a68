/*
 * Wraps the item_shop layout for a shop entry: a ConstraintLayout root, also exposed as
 * allExchange, with background and mask images, a discount view, two price labels, a name and a
 * tips label. Both inflate overloads end in bind, which resolves the seven children by id in
 * declaration order and throws on the first absent one, so a returned binding never holds a null
 * view.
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

public final class ItemShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allExchange;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgMask;

  @NonNull
  public final ImageView tvDiscount;

  @NonNull
  public final TextView tvPriceCur;

  @NonNull
  public final TextView tvPriceSource;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopTips;

  private ItemShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allExchange, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgMask, @NonNull ImageView tvDiscount, @NonNull TextView tvPriceCur,
      @NonNull TextView tvPriceSource, @NonNull TextView tvShopName, @NonNull TextView tvShopTips) {
    this.rootView = rootView;
    this.allExchange = allExchange;
    this.ivBg = ivBg;
    this.ivBgMask = ivBgMask;
    this.tvDiscount = tvDiscount;
    this.tvPriceCur = tvPriceCur;
    this.tvPriceSource = tvPriceSource;
    this.tvShopName = tvShopName;
    this.tvShopTips = tvShopTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent. The
    // addView below does the attaching and requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as allExchange. This cast runs before any lookup, so a wrong root
      // type fails with ClassCastException rather than the missing-view error.
      ConstraintLayout allExchange = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_mask;
      ImageView ivBgMask = rootView.findViewById(id);
      if (ivBgMask == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      // tvDiscount is typed ImageView, so the view under tv_discount must be an ImageView or this
      // assignment throws ClassCastException.
      ImageView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_price_cur;
      TextView tvPriceCur = rootView.findViewById(id);
      if (tvPriceCur == null) {
        break missingId;
      }

      id = R.id.tv_price_source;
      TextView tvPriceSource = rootView.findViewById(id);
      if (tvPriceSource == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_tips;
      TextView tvShopTips = rootView.findViewById(id);
      if (tvShopTips == null) {
        break missingId;
      }

      return new ItemShopBinding((ConstraintLayout) rootView, allExchange, ivBg, ivBgMask,
          tvDiscount, tvPriceCur, tvPriceSource, tvShopName, tvShopTips);
    }
    // id still holds the failing lookup. If iv_bg_mask is missing, say, the message names that
    // resource and the later children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
