/*
 * Binds the views of the activity_shop layout to typed final fields, so callers do not have to
 * call findViewById themselves. Both inflate overloads lead into bind. bind checks each required
 * child in a fixed order and then either builds the binding through the private constructor or
 * throws, naming the first absent ID. Once built, the object only holds references, and getRoot
 * returns the top ConstraintLayout that inflate produced or that was passed to bind.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ivToolbarTitle;

  /**
   * This is the same object as rootView. bind fills it by casting the top view rather than by an
   * ID lookup, so it can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView tvTitleBack;

  @NonNull
  public final ImageView tvToolbarReturn;

  private ActivityShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivToolbarTitle, @NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull ImageView tvTitleBack, @NonNull ImageView tvToolbarReturn) {
    this.rootView = rootView;
    this.ivToolbarTitle = ivToolbarTitle;
    this.root = root;
    this.toolbar = toolbar;
    this.tvTitleBack = tvTitleBack;
    this.tvToolbarReturn = tvToolbarReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // always happens afterwards, and when attachToParent is true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // This looks up R.id.ivToolbarTitle, the same ID the wallet and welfare bindings use,
      // whereas the web binding uses R.id.iv_toolbar_title.
      id = R.id.ivToolbarTitle;
      TextView ivToolbarTitle = rootView.findViewById(id);
      if (ivToolbarTitle == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new ActivityShopBinding((ConstraintLayout) rootView, ivToolbarTitle, root, toolbar,
          tvTitleBack, tvToolbarReturn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
