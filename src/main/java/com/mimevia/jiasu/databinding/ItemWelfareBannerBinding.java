/*
 * Wraps the item_welfare_banner layout: a LinearLayout root, exposed also as allExchange, holding
 * one background image. Both inflate overloads end in bind, which throws if that image is absent.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ItemWelfareBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allExchange;

  @NonNull
  public final ImageView ivBg;

  private ItemWelfareBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allExchange, @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.allExchange = allExchange;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. The addView below attaches it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_welfare_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareBannerBinding bind(@NonNull View rootView) {
    // The root cast sits outside the labelled block, so a non-LinearLayout root throws
    // ClassCastException before the image lookup.
    LinearLayout allExchange = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      return new ItemWelfareBannerBinding((LinearLayout) rootView, allExchange, ivBg);
    }
    // Reached only when iv_bg is missing, so id always holds R.id.iv_bg here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
