/*
 * Wraps the layout_custom_toast layout: a LinearLayout root, also exposed as customToastContainer,
 * holding one message TextView. Both inflate overloads end in bind, which throws if the message
 * view is absent, so a returned binding never holds a null view.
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

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customToastContainer;

  @NonNull
  public final TextView customToastMessage;

  private LayoutCustomToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customToastContainer, @NonNull TextView customToastMessage) {
    this.rootView = rootView;
    this.customToastContainer = customToastContainer;
    this.customToastMessage = customToastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value. The addView below attaches
    // it on request and so requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    // The container is the root itself. A root of any type other than LinearLayout throws
    // ClassCastException here, before the message check.
    LinearLayout customToastContainer = (LinearLayout) rootView;

    TextView customToastMessage = rootView.findViewById(R.id.custom_toast_message);
    if (customToastMessage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.custom_toast_message);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutCustomToastBinding((LinearLayout) rootView, customToastContainer,
        customToastMessage);
  }
}
