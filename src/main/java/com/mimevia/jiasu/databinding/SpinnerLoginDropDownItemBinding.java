/*
 * Wraps the spinner_login_drop_down_item layout, whose root is a single TextView with no children
 * to look up. Both inflate overloads end in bind, which only checks and casts that root.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class SpinnerLoginDropDownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerLoginDropDownItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerLoginDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerLoginDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root TextView because attachToRoot is false. addView below attaches
    // it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_login_drop_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerLoginDropDownItemBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView; a root that is not a TextView throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinnerLoginDropDownItemBinding((TextView) rootView);
  }
}
