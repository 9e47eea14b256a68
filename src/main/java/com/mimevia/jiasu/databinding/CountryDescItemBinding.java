/*
 * Binds the country_desc_item layout, a ConstraintLayout holding three ImageViews and four
 * TextViews, to typed public fields. inflate, with or without a parent, inflates the layout
 * unattached, adds it when asked and passes the root to bind. bind resolves the children in
 * declaration order and throws on the first absent ID. Its root field and getRoot return the same
 * object.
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

public final class CountryDescItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPersonNum;

  @NonNull
  public final ImageView ivRo;

  @NonNull
  public final ImageView ivRtts;

  /**
   * This is an alias of rootView. bind gets it by casting the top view, so it has no separate ID
   * check and always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPersonNum;

  @NonNull
  public final TextView tvRtts;

  private CountryDescItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPersonNum, @NonNull ImageView ivRo, @NonNull ImageView ivRtts,
      @NonNull ConstraintLayout root, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvPersonNum, @NonNull TextView tvRtts) {
    this.rootView = rootView;
    this.ivPersonNum = ivPersonNum;
    this.ivRo = ivRo;
    this.ivRtts = ivRtts;
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPersonNum = tvPersonNum;
    this.tvRtts = tvRtts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryDescItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching waits for the explicit
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.country_desc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryDescItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_person_num;
      ImageView ivPersonNum = rootView.findViewById(id);
      if (ivPersonNum == null) {
        break missingId;
      }

      id = R.id.iv_ro;
      ImageView ivRo = rootView.findViewById(id);
      if (ivRo == null) {
        break missingId;
      }

      id = R.id.iv_rtts;
      ImageView ivRtts = rootView.findViewById(id);
      if (ivRtts == null) {
        break missingId;
      }

      // This sits between lookups but can never be reported as missing, because a cast has no null
      // case. A root that is not a ConstraintLayout throws a ClassCastException here instead of
      // the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_person_num;
      TextView tvPersonNum = rootView.findViewById(id);
      if (tvPersonNum == null) {
        break missingId;
      }

      id = R.id.tv_rtts;
      TextView tvRtts = rootView.findViewById(id);
      if (tvRtts == null) {
        break missingId;
      }

      // rootView is cast a second time and passed along with root, so the binding's private
      // rootView and its public root refer to the same view.
      return new CountryDescItemBinding((ConstraintLayout) rootView, ivPersonNum, ivRo, ivRtts, root,
          tvDesc, tvName, tvPersonNum, tvRtts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
