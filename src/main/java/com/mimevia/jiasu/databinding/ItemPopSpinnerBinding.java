/*
 * Wraps the item_pop_spinner layout, a LinearLayout root exposed also as popItemLayout, with one
 * text child. Both inflate overloads end in bind, which needs that child to exist.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class ItemPopSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popItemLayout;

  @NonNull
  public final TextView textContent;

  private ItemPopSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popItemLayout, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.popItemLayout = popItemLayout;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pop_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopSpinnerBinding bind(@NonNull View rootView) {
    // The root doubles as popItemLayout, so no lookup is needed. A non-LinearLayout root throws
    // ClassCastException here, before the child check.
    LinearLayout popItemLayout = (LinearLayout) rootView;

    TextView textContent = rootView.findViewById(R.id.text_content);
    // With a single required child, the failure is reported directly, naming text_content in the
    // message.
    if (textContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPopSpinnerBinding((LinearLayout) rootView, popItemLayout, textContent);
  }
}
