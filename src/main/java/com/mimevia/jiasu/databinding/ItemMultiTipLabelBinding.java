/*
 * Binds the item_multi_tip_label layout, a ConstraintLayout root holding a single text view.
 * inflate creates the layout and hands it to bind, which finds that one child and either builds
 * the binding or throws with the child's id name.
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

public final class ItemMultiTipLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMultiTipLabel;

  private ItemMultiTipLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMultiTipLabel) {
    this.rootView = rootView;
    this.tvMultiTipLabel = tvMultiTipLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiTipLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiTipLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params; addView below attaches on request and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_multi_tip_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiTipLabelBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report its id.
    int id;
    // id is assigned only in the failure branch; Java accepts the later read because the sole path
    // to it is this break.
    missingId: {
      TextView tvMultiTipLabel = rootView.findViewById(R.id.tv_multi_tip_label);
      if (tvMultiTipLabel == null) {
        id = R.id.tv_multi_tip_label;
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemMultiTipLabelBinding((ConstraintLayout) rootView, tvMultiTipLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
