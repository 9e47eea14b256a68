/*
 * Binds the item_crash layout, a ConstraintLayout root holding two button text views, a logo image
 * and five more text views. inflate creates the layout and hands it to bind, which can also be
 * called directly on an inflated view. bind looks up all eight children in a fixed order, and
 * builds the binding only when each one is found; otherwise it throws naming the first missing id.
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

public final class ItemCrashBinding implements ViewBinding {
  /**
   * Returned by getRoot; the View passed to bind, inside whose tree every public field was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView although its id starts with btn, so the view with that id must be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnCrashUse;

  @NonNull
  public final TextView btnCrashUsed;

  @NonNull
  public final ImageView ivCrashLogo;

  @NonNull
  public final TextView tvCrashName;

  @NonNull
  public final TextView tvCrashPrice;

  @NonNull
  public final TextView tvCrashTime;

  @NonNull
  public final TextView tvCrashUse;

  @NonNull
  public final TextView tvCrashUseLimit;

  private ItemCrashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCrashUse,
      @NonNull TextView btnCrashUsed, @NonNull ImageView ivCrashLogo,
      @NonNull TextView tvCrashName, @NonNull TextView tvCrashPrice, @NonNull TextView tvCrashTime,
      @NonNull TextView tvCrashUse, @NonNull TextView tvCrashUseLimit) {
    this.rootView = rootView;
    this.btnCrashUse = btnCrashUse;
    this.btnCrashUsed = btnCrashUsed;
    this.ivCrashLogo = ivCrashLogo;
    this.tvCrashName = tvCrashName;
    this.tvCrashPrice = tvCrashPrice;
    this.tvCrashTime = tvCrashTime;
    this.tvCrashUse = tvCrashUse;
    this.tvCrashUseLimit = tvCrashUseLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView below does the attaching and needs a non-null
    // parent when asked to.
    View root = inflater.inflate(R.layout.item_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrashBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Order matters for the error: if tv_crash_time is missing, the five lookups before it
    // succeed, id is left as R.id.tv_crash_time, and the break sends that id to the throw below.
    missingId: {
      id = R.id.btn_crash_use;
      TextView btnCrashUse = rootView.findViewById(id);
      if (btnCrashUse == null) {
        break missingId;
      }

      id = R.id.btn_crash_used;
      TextView btnCrashUsed = rootView.findViewById(id);
      if (btnCrashUsed == null) {
        break missingId;
      }

      id = R.id.iv_crash_logo;
      // The generic findViewById result is cast to ImageView, so a view of another class under
      // iv_crash_logo throws ClassCastException rather than giving null.
      ImageView ivCrashLogo = rootView.findViewById(id);
      if (ivCrashLogo == null) {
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

      id = R.id.tv_crash_time;
      TextView tvCrashTime = rootView.findViewById(id);
      if (tvCrashTime == null) {
        break missingId;
      }

      id = R.id.tv_crash_use;
      TextView tvCrashUse = rootView.findViewById(id);
      if (tvCrashUse == null) {
        break missingId;
      }

      id = R.id.tv_crash_use_limit;
      TextView tvCrashUseLimit = rootView.findViewById(id);
      if (tvCrashUseLimit == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all eight
      // lookups.
      return new ItemCrashBinding((ConstraintLayout) rootView, btnCrashUse, btnCrashUsed,
          ivCrashLogo, tvCrashName, tvCrashPrice, tvCrashTime, tvCrashUse, tvCrashUseLimit);
    }
    // getResourceName converts the failing numeric id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
