/*
 * Wraps the item_shop_crash layout: a ConstraintLayout root with a choose indicator image and
 * name, price and state labels. Both inflate overloads end in bind, which looks up the four
 * children by id and throws on the first one absent, so a returned binding holds only non-null
 * views.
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

public final class ItemShopCrashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCrashChoose;

  @NonNull
  public final TextView tvCrashName;

  @NonNull
  public final TextView tvCrashPrice;

  @NonNull
  public final TextView tvCrashState;

  private ItemShopCrashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCrashChoose, @NonNull TextView tvCrashName,
      @NonNull TextView tvCrashPrice, @NonNull TextView tvCrashState) {
    this.rootView = rootView;
    this.ivCrashChoose = ivCrashChoose;
    this.tvCrashName = tvCrashName;
    this.tvCrashPrice = tvCrashPrice;
    this.tvCrashState = tvCrashState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself. The addView below
    // attaches it on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shop_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCrashBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break carries the failing id out. For example, a
    // missing tv_crash_price leaves id at R.id.tv_crash_price and tv_crash_state goes unchecked.
    missingId: {
      id = R.id.iv_crash_choose;
      ImageView ivCrashChoose = rootView.findViewById(id);
      if (ivCrashChoose == null) {
        break missingId;
      }

      id = R.id.tv_crash_name;
      TextView tvCrashName = rootView.findViewById(id);
      if (tvCrashName == null) {
        break missingId;
      }

      id = R.id.tv_crash_price;
      TextView tvCrashPrice = rootView.findViewById(id);
      if (tvCrashPrice == null) {
        break missingId;
      }

      id = R.id.tv_crash_state;
      TextView tvCrashState = rootView.findViewById(id);
      if (tvCrashState == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all four children were found.
      return new ItemShopCrashBinding((ConstraintLayout) rootView, ivCrashChoose, tvCrashName,
          tvCrashPrice, tvCrashState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
