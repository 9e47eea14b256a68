/*
 * Wraps the spinner_login_phone_num layout, whose root is a single CheckedTextView. bind exposes
 * that same view both as the root and as spinnerLoginPhoneNum, and both inflate overloads end in
 * bind.
 */
package com.mimevia.jiasu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimevia.jiasu.R;

public final class SpinnerLoginPhoneNumBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView spinnerLoginPhoneNum;

  private SpinnerLoginPhoneNumBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView spinnerLoginPhoneNum) {
    this.rootView = rootView;
    this.spinnerLoginPhoneNum = spinnerLoginPhoneNum;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerLoginPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerLoginPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the CheckedTextView itself rather than parent. addView below
    // attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_login_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerLoginPhoneNumBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView; any root that is not a CheckedTextView throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckedTextView spinnerLoginPhoneNum = (CheckedTextView) rootView;

    return new SpinnerLoginPhoneNumBinding((CheckedTextView) rootView, spinnerLoginPhoneNum);
  }
}
