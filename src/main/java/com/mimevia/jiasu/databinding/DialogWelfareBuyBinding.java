/*
 * Wraps the dialog_welfare_buy layout, binding three required TextViews under a ConstraintLayout
 * root. inflate creates the tree and calls bind. bind looks up each TextView once and either
 * returns a binding holding all three or throws naming the first one missing.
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

public final class DialogWelfareBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCurVip;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvVipTime;

  private DialogWelfareBuyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCurVip,
      @NonNull TextView tvSure, @NonNull TextView tvVipTime) {
    this.rootView = rootView;
    this.tvCurVip = tvCurVip;
    this.tvSure = tvSure;
    this.tvVipTime = tvVipTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelfareBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelfareBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Any attach is the separate addView,
    // which needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_welfare_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelfareBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tv_cur_vip, tv_sure and tv_vip_time are checked in that order. For example, if only tv_sure
    // is missing, id is R.id.tv_sure when the block exits and tv_vip_time is never searched.
    missingId: {
      id = R.id.tv_cur_vip;
      TextView tvCurVip = rootView.findViewById(id);
      if (tvCurVip == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = rootView.findViewById(id);
      if (tvVipTime == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogWelfareBuyBinding((ConstraintLayout) rootView, tvCurVip, tvSure, tvVipTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
