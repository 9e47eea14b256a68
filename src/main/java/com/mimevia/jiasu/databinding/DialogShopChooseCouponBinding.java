/*
 * Binds the dialog_shop_choose_coupon layout. inflate builds the tree and bind fetches a
 * WrapContentGridView, a TextView and a plain View by id, throwing on the first one not found. The
 * root must be a ConstraintLayout; it and the three children are fixed at construction.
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
import com.galsatix.vpn.ui.widget.WrapContentGridView;

public final class DialogShopChooseCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WrapContentGridView gvCrashs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private DialogShopChooseCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapContentGridView gvCrashs, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.gvCrashs = gvCrashs;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopChooseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached with no parent-generated layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopChooseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shop_choose_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopChooseCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gv_crashs;
      WrapContentGridView gvCrashs = rootView.findViewById(id);
      if (gvCrashs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Reuses the R.id.tv_title constant also found by the message-box and progress bindings; ids
      // are app-wide, while each search stays inside its own tree.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // All three lookups succeeded; the root is cast to ConstraintLayout as it is stored.
      return new DialogShopChooseCouponBinding((ConstraintLayout) rootView, gvCrashs, tvTitle,
          vLine);
    }
    // With gv_crashs present but tv_title absent, id is R.id.tv_title, and the message names it
    // even if v_line is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
