/*
 * Wraps the country_title_item layout in a view binding. inflate builds the view tree and passes
 * its root to bind, which finds each required child by id and keeps it in a final field, so
 * callers reach views without repeated lookups. bind can also be given a tree that was inflated
 * elsewhere. The root must be a ConstraintLayout, and it is exposed through both getRoot and
 * lineAllC, which hold the same object.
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

public final class CountryTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ConstraintLayout lineAllC;

  @NonNull
  public final TextView tvCountryName;

  private CountryTitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChange,
      @NonNull ImageView ivCountry, @NonNull ConstraintLayout lineAllC,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.ivChange = ivChange;
    this.ivCountry = ivCountry;
    this.lineAllC = lineAllC;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-generated layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters; the view is
    // added by hand below, so passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.country_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryTitleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_change;
      ImageView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = rootView.findViewById(id);
      if (ivCountry == null) {
        break missingId;
      }

      // Reuses the root rather than searching the tree, and throws ClassCastException here if the
      // layout's top view is not a ConstraintLayout.
      ConstraintLayout lineAllC = (ConstraintLayout) rootView;

      id = R.id.tv_country_name;
      TextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) {
        break missingId;
      }

      return new CountryTitleItemBinding((ConstraintLayout) rootView, ivChange, ivCountry,
          lineAllC, tvCountryName);
    }
    // id still holds the last id tried; if only tv_country_name is absent, the message ends with
    // that id's resource name in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
